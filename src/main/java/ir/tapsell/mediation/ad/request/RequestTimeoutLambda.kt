package ir.tapsell.mediation.ad.request

internal class RequestTimeoutLambda(
  private val requestState: AdRequestMediator.RequestCollector,
) : () -> Unit {

  override fun invoke() {
    // mark all pending states as completed and report them as timed out.
    requestState.pendingIds.forEach { id ->
      requestState.handledIds.add(id)
      // The id is marked completed before handleFailure runs, and the failure carries an empty
      // detail list.
      requestState.handleFailure(id, "Tapsell timeout", emptyList())
    }
  }
}
