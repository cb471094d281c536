package com.lanralio.impl.mintegral;

import android.content.Context;

import com.lk.mkz.adgroups.impl.RequestListener;
import com.lk.mkz.adgroups.impl.AdLoadParams;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidResponsed;

public class MintegralBidNotifier implements RequestListener {
  private BidResponsed bidResponsed;

  public MintegralBidNotifier(BidResponsed bidResponsed) {
    this.bidResponsed = bidResponsed;
  }

  @Override
  public void notifyWin(AdLoadParams params) {
    if (bidResponsed != null) bidResponsed.sendWinNotice(params.getContext());
  }

  @Override
  public void notifyLoss(AdLoadParams params) {
    if (bidResponsed == null) return;

    // Map the loss reason code to the matching Mintegral loss notice
    int adLevel = params.getLevel();
    Context context = params.getContext();
    if (adLevel == LOSS_TIMEOUT) {
      bidResponsed.sendLossNotice(context, BidLossCode.bidTimeOut());
    } else if (adLevel == LOSS_PRICE_NOT_HIGHEST) {
      bidResponsed.sendLossNotice(context, BidLossCode.bidPriceNotHighest());
    } else if (adLevel == LOSS_WIN_NOT_SHOWN) {
      bidResponsed.sendLossNotice(context, BidLossCode.bidWinButNotShow());
    }
  }
}
