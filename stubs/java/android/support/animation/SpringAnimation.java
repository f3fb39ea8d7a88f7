// Stand-in for the support-dynamic-animation library (no version on Maven Central): moves a view
// property to its final position as a damped spring, stepped on each animation frame.
package android.support.animation;

import android.animation.TimeAnimator;
import android.view.View;

public final class SpringAnimation extends DynamicAnimation {
    private final SpringForce spring = new SpringForce();
    private final TimeAnimator animator = new TimeAnimator();
    private float velocity;

    public SpringAnimation(View view, ViewProperty property, float finalPosition) {
        animator.setTimeListener((animation, totalTime, deltaTime) -> {
            float x = property.getValue(view) - finalPosition;
            float damping = 2 * spring.dampingRatio * (float) Math.sqrt(spring.stiffness);
            for (long t = 0; t < deltaTime; t += 4) {
                float dt = Math.min(4, deltaTime - t) / 1000f;
                velocity += (-spring.stiffness * x - damping * velocity) * dt;
                x += velocity * dt;
            }
            if (Math.abs(x) < 0.5f && Math.abs(velocity) < 5f) {
                x = 0;
                cancel();
            }
            property.setValue(view, finalPosition + x);
        });
    }

    public SpringForce getSpring() {
        return spring;
    }

    public void start() {
        velocity = 0;
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
