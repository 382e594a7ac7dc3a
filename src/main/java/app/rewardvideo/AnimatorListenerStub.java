/*
 * Abstract base implementing Animator.AnimatorListener without bodies, so subclasses must supply
 * every callback.
 */
package app.rewardvideo;

import android.animation.Animator;

public abstract class AnimatorListenerStub implements Animator.AnimatorListener {
}
