package evmelio.game.letfindbeautyhd;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about the Y axis through (centerX, centerY), from one angle to another, while its
 * depth moves from one value to another.
 */
public class Rotate3d extends Animation {
    private final float fromDegrees, toDegrees;
    private final float fromDepth, toDepth;
    private final float centerX, centerY;
    private Camera camera;

    public Rotate3d(float fromDegrees, float toDegrees, float fromDepth, float toDepth,
            float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.fromDepth = fromDepth;
        this.toDepth = toDepth;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is made once per initialize, not per frame, so applyTransformation allocates
        // nothing.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Both values are linear in interpolatedTime: from 0 to 90 degrees at time 0.5 gives 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        float depth = fromDepth + (toDepth - fromDepth) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's translate and rotate from piling onto the previous
        // frame's.
        camera.save();
        camera.translate(0, 0, depth);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The centre is moved to the origin before the camera transform and back after it. This
        // makes the turn pivot on (centerX, centerY) and not on the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
