// Stand-in for the support-dynamic-animation library (no version on Maven Central): stiffness and
// damping ratio of a spring of unit mass.
package android.support.animation;

public final class SpringForce {
    float stiffness = 1500f;
    float dampingRatio = 0.5f;

    public SpringForce setStiffness(float stiffness) {
        this.stiffness = stiffness;
        return this;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        this.dampingRatio = dampingRatio;
        return this;
    }
}
