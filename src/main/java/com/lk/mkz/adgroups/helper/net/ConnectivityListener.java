package com.lk.mkz.adgroups.helper.net;

public abstract interface ConnectivityListener {

	ConnectivityListener NO_OP = new ConnectivityListener()
	{
		@Override
		public void onConnectivityChanged(boolean connected) {}
	};

	void onConnectivityChanged(boolean connected);
}
