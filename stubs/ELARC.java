// Host CAD stand-in (the host program is not rebuilt): an elliptic arc of the drawing as the host
// hands it out; the axes are the points at the ends of the x and y half axes.
public class ELARC {
    public double[] center = new double[3];
    public double[] X_axis = new double[3];
    public double[] Y_axis = new double[3];
    public double b_angle, e_angle;
    public int ela_type;
}
