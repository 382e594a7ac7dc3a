/*
 * Empty callback, passed as the third argument to RewardAdManager.loadRewardVideo when loadStatus
 * is 3.
 */
package app.popup

internal object SignInPangolinNoopAction : Function0<Unit> {
    override fun invoke() {
    }
}
