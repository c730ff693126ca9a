// Host CAD stand-in (the host program is not rebuilt): attaches to an object of the drawing; an arc
// comes back as an ELARC.
public class WIRE {
    public static Object attach(long ctxt, int id, int kind) {
        Host.Entity e = Host.get(id);
        if (e == null || !e.type.equals("arc")) return null;
        ELARC a = new ELARC();
        Vectmatr.vect_copy(a.center, e.pts);
        Vectmatr.vect_copy(a.X_axis, e.pts);
        Vectmatr.vect_copy(a.Y_axis, e.pts);
        a.X_axis[0] += e.r;
        a.Y_axis[1] += e.r;
        a.b_angle = e.a1;
        a.e_angle = e.a2;
        return a;
    }
}
