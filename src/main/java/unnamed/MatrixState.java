/*
 * Groups a rotation in degrees, a Matrix and a changed flag.
 */
package unnamed;

import android.graphics.Matrix;

import java.io.Serializable;

public class MatrixState implements Serializable {
    public int degrees;
    public Matrix matrix;
    public boolean changed;
}
