// Host CAD stand-in (the host program is not rebuilt): a 4x4 transformation with its inverse.
// Points are row vectors, p' = p * dir, so dir[12..14] hold the shift and a * b applies a first.
public class Tform {
    public double[] dir = identity();
    public double[] inv = identity();

    static double[] identity() {
        double[] m = new double[16];
        m[0] = m[5] = m[10] = m[15] = 1;
        return m;
    }

    /** Appends a shift by (dx, dy, dz) to the transformation. */
    public void shift(double dx, double dy, double dz) {
        double[] t = identity();
        t[12] = dx;
        t[13] = dy;
        t[14] = dz;
        matr_matrix(dir, dir, t);
        t[12] = -dx;
        t[13] = -dy;
        t[14] = -dz;
        matr_matrix(inv, t, inv);
    }

    static void apply(double[] m, double[] out, double[] in) {
        double x = in[0], y = in[1], z = in[2];
        out[0] = x * m[0] + y * m[4] + z * m[8] + m[12];
        out[1] = x * m[1] + y * m[5] + z * m[9] + m[13];
        out[2] = x * m[2] + y * m[6] + z * m[10] + m[14];
    }

    public void tformVector(double[] out, double[] in) {
        apply(dir, out, in);
    }

    /** Transforms by dir, or back by inv when inverse is true. */
    public void tform_Vector(double[] out, double[] in, boolean inverse) {
        if (inverse) apply(inv, out, in);
        else tformVector(out, in);
    }

    /** out = a * b; out may be a or b. */
    public static void matr_matrix(double[] out, double[] a, double[] b) {
        double[] r = new double[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++) r[i * 4 + j] += a[i * 4 + k] * b[k * 4 + j];
        System.arraycopy(r, 0, out, 0, 16);
    }

    /** The unit normal of the plane through p1, p2, p3: (p3 - p2) x (p1 - p2). */
    public static void calcNormal(double[] out, double[] p1, double[] p2, double[] p3) {
        double ax = p3[0] - p2[0], ay = p3[1] - p2[1], az = p3[2] - p2[2];
        double bx = p1[0] - p2[0], by = p1[1] - p2[1], bz = p1[2] - p2[2];
        out[0] = ay * bz - az * by;
        out[1] = az * bx - ax * bz;
        out[2] = ax * by - ay * bx;
        double l = Math.sqrt(out[0] * out[0] + out[1] * out[1] + out[2] * out[2]);
        if (l > 0) for (int i = 0; i < 3; i++) out[i] /= l;
    }

    /**
     * The rotation about center that turns the normal (nx, ny, nz) into +z (toPlane true), or
     * back (toPlane false).
     */
    public static void matrNmatr(double[] m, double[] center, double nx, double ny, double nz, boolean toPlane) {
        double l = Math.sqrt(nx * nx + ny * ny + nz * nz);
        double[] z = {nx / l, ny / l, nz / l};
        double[] x = Math.abs(z[2]) < 0.9 ? new double[] {-z[1], z[0], 0} : new double[] {1, 0, 0};
        double d = x[0] * z[0] + x[1] * z[1] + x[2] * z[2];
        for (int i = 0; i < 3; i++) x[i] -= d * z[i];
        l = Math.sqrt(x[0] * x[0] + x[1] * x[1] + x[2] * x[2]);
        for (int i = 0; i < 3; i++) x[i] /= l;
        double[] y = {z[1] * x[2] - z[2] * x[1], z[2] * x[0] - z[0] * x[2], z[0] * x[1] - z[1] * x[0]};
        double[] r = identity();
        for (int i = 0; i < 3; i++) {
            // to the plane: column j holds axis j; back: row j holds axis j
            int a = toPlane ? i * 4 : i, s = toPlane ? 1 : 4;
            r[a] = x[i];
            r[a + s] = y[i];
            r[a + 2 * s] = z[i];
        }
        double[] t = identity();
        t[12] = -center[0];
        t[13] = -center[1];
        t[14] = -center[2];
        matr_matrix(m, t, r);
        t[12] = center[0];
        t[13] = center[1];
        t[14] = center[2];
        matr_matrix(m, m, t);
    }
}
