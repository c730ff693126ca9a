/**
 * Lets the user place an angular dimension's text interactively. setVertex must run before
 * drawing, since center, begin and end start null. onInit builds a temporary text group, records
 * its frame size and drags it through a FantomMove. Mouse moves feed cursor, and drawCursor
 * recomputes the angle and updates the phantom. A left click stores the snapped point in insert,
 * and a right click or Escape cancels. onExit removes the group and notifies the thread waiting on
 * o.
 */
public class AngleSetEditor extends DimEditor {
    private double[] center = null;
    private double[] begin = null;
    private double[] end = null;
    double[] insert = null;
    private double[] cursor = new double[3];

    double[] tmp = new double[3];
    double[] tmp1 = new double[3];
    double[] tmp2 = new double[3];
    double[] tmp3 = new double[3];

    public void onLButtonDw(int nFlags, double[] world) {
        applyObjectSnap(world);
        insert = new double[3];
        Vectmatr.Vcopy(insert, world);
        onExit(0);
    }

    public AngleSetEditor(long ctxt, DimensionParam dim) {
        super(ctxt,dim);
    }

    public void onRButtonDw(int nFlags, double[] world) {
        onExit(1);
    }

    /**
     * Allocates arrays owned by this editor and fills them from the arguments through vect_copy,
     * instead of keeping the caller's references.
     */
    public void setVertex(double[] center, double[] begin, double[] end) {
    	this.center = new double[3];
		this.begin = new double[3];
		this.end = new double[3];
		Vectmatr.vect_copy(this.center, center);
		Vectmatr.vect_copy(this.begin, begin);
		Vectmatr.vect_copy(this.end, end);
    }

    public void onChar(char nChar) {
        if(nChar == 27)
            onExit(1);
    }

    public void onInit() {
        setStatusString("Координаты текста");
        bCAD.setTformByView(ctxt);
        double[] textPoint = {-1000, -1000, 0};
        DimensionDraw draw = new DimensionDraw(ctxt, dim);
        draw.clcang(0);
        obj = draw.text2grp(textPoint, dim.dframe);
        // The frame size measured by DimensionDraw is kept in the inherited frame_w and frame_h
        // fields.
        frame_w = draw.frame_w;
        frame_h = draw.frame_h;
        Tform tform = bCAD.getTform(ctxt);
        tform.tform_Vector(textPoint, textPoint, true);
        fm = new FantomMove(textPoint);
        setEditTransf(fm);
        setEditObjects(bCAD.analyseGroup(ctxt, obj));
    }

    void onExit(int res) {
        exit(res);
        // A nonzero result leaves insert null, so after the notify a null insert marks a cancel.
        if(res != 0)
            insert = null;
        if(obj != -1) {
            bCAD.deleteObject(ctxt, obj);
            obj = -1;
        }
        // wake the thread waiting for the insertion point
        synchronized(o){o.notify();}
    }

    public void drawCursor(int x, int y) {
        Tform tf = bCAD.getScreenTform(ctxt);
        setScale(tf);
        Tform tf1 = bCAD.getViewTform(ctxt);
        tf1.tformVector(tmp, center);
        tf.tformVector(tmp, tmp);

        tf1.tformVector(tmp1, begin);
        tf.tformVector(tmp1, tmp1);

        tf1.tformVector(tmp2, end);
        tf.tformVector(tmp2, tmp2);

        tf1.tformVector(tmp3, cursor);
        tf.tformVector(tmp3, tmp3);
        new_angle(tmp, tmp1, tmp2, tmp3);
        // When dim.text is 0 the phantom only follows the cursor; otherwise it also receives csa
        // and sna.
        if(dim.text == 0)
            fm.update(cursor);
        else
            fm.update(cursor, csa, sna);
        super.drawCursor(x, y);
    }

    public void onMouseMove(int nFlags, double[] world) {
        Vectmatr.vect_copy(cursor, world);
    }

}
