// Host CAD stand-in (the host program is not rebuilt): the vector helpers of the host's API.
public class Vectmatr {
    public static double mth_dist1(double[] a, double[] b) {
        double dx = a[0] - b[0], dy = a[1] - b[1], dz = a[2] - b[2];
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public static void vect_copy(double[] to, double[] from) {
        System.arraycopy(from, 0, to, 0, 3);
    }

    /** Copies the point into the array from the offset on. */
    public static void vect_copy(double[] to, double[] from, int offset) {
        System.arraycopy(from, 0, to, offset, 3);
    }

    public static void Vcopy(double[] to, double[] from) {
        vect_copy(to, from);
    }

    /** The angle of the transformed x axis about z. */
    public static double matr_z_angle(Tform t) {
        return Math.atan2(t.dir[1], t.dir[0]);
    }
}
