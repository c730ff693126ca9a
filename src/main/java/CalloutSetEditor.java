/**
 * Places a text callout interactively in two clicks. The first left click stores the snapped base
 * point, builds a preview text group off-screen and lets a FantomMove drag that group with the
 * mouse. The second click stores the insert point and exits with code 0. A right click or Esc
 * exits with code 1, which clears both points. Every exit deletes the preview group and wakes a
 * thread waiting on o.
 */
public class CalloutSetEditor extends DimEditor {

    private final String  BASEPOINT  = "Базовая точка";

    private final String  TEXTPOINT  = "Координаты текста";


    private int mode = 1;

    public double[] base = null;

    public double[] insert = null;

    public double[] insert1 = new double[3];

    String[] text = null;

    private double len = 0.0;

    private int topStyle = 1;


    double[] tmp = new double[3];
    double[] tmp1 = new double[3];

    public void onLButtonDw(int nFlags, double[] pt) {
	applyObjectSnap(pt);

	if (mode == 1) {
	    base = new double[3];
	    Vectmatr.Vcopy(base, pt);
	    mode++;
	    setStatusString(TEXTPOINT);

	    bCAD.setTformByView(ctxt);

	    double pt1[] = new double[3];
	    pt1[0] = -1000;
	    pt1[1] = -1000;
	    int[] gr = new int[1];
	    DimensionDraw ddr = new DimensionDraw(ctxt, dim);
	    len = ddr.createCallOutText(pt1, text, dir, topStyle, gr);
	    if (len > 0) {
		// A positive text length is widened by twice dim.dim_w, and the result is the shelf length
		// that drawCursor draws.
		len += dim.dim_w * 2;
	    }

	    obj = gr[0];
	    bCAD.getTform(ctxt).tform_Vector(pt1, pt1, true);
	    fm = new FantomMove(pt1);
	    setEditTransf(fm);

	    setEditObjects(bCAD.analyseGroup(ctxt, obj));
	    
	    
	} else {
	    insert = new double[3];
	    Vectmatr.Vcopy(insert, pt);
	    onExit(0);
	   
	}
    }

    public CalloutSetEditor(long _ctxt, DimensionParam _dim) {
	super(_ctxt, _dim);
    }

    public void onRButtonDw(int nFlags, double[] pt) {
	onExit(1);
    }

    public void onChar(char ch) {
	if (ch == 27) {
	    onExit(1);
	}
    }

    public void onInit() {
	setStatusString(BASEPOINT);
    }

    void onExit(int cod) {
	exit(cod);
	// Code 0 keeps base and insert for the caller to read, while any other code clears them, so
	// insert == null marks a cancel.
	mode = 1;
	if (cod != 0) {
	    insert = null;
	    base = null;
	}
	if (obj != -1) {
	    bCAD.deleteObject(ctxt, obj);
	    obj = -1;
	}
	// release i/o semaphore
	synchronized (o) {
	    o.notify();
	}
    }

    public void drawCursor(int x, int y) {
	super.drawCursor(x, y);
	if (mode == 2) {
	    Tform cur_stform = bCAD.getScreenTform(ctxt);
	    setScale(cur_stform);
	    Tform vtform = bCAD.getViewTform(ctxt);
	    vtform.tformVector(tmp, base);
	    cur_stform.tformVector(tmp, tmp);
	    drawLine(x, y, (int) tmp[0], (int) tmp[1]);
	    // Example: with scale 2 and len 30 the shelf is 60 pixels, negated to run left when dir is
	    // LEFT.
	    int length = (int) (scale * len);
	    int height = (int) (dim.dim_h * scale);

	    if (dir == LEFT)
		length *= -1;

	    switch (topStyle) {
	    case DimensionDraw.CALLOUT_NOALLTOP:
	    case DimensionDraw.CALLOUT_ALLTOP:
		drawLine(x, y, x + length, y);
		break;
	    case DimensionDraw.CALLOUT_ALLUNDERLINE:
		// With two or more lines, a vertical stem rises through count-1 rows and each row gets its
		// own shelf, so 3 lines at height 10 give a 20-pixel stem.
		if (text != null && text.length >= 2) {
		    int count = text.length;
		    drawLine(x, y, x, y - (count - 1) * height);

		    for (int i = 0; i < count; i++) {
			drawLine(x, y - i * height, x + length, y - i * height);
		    }
		} else {
		    drawLine(x, y, x + length, y);
		}
		break;
	    default:
		break;
	    }

	    vtform.tformVector(tmp1, insert1);
	    cur_stform.tformVector(tmp1, tmp1);

	    arr2grp(tmp, tmp1, dim.leader);
	}
    }

    public void setStrings(String[] ss) {
	this.text = ss;
    }

    public void setTopStyle(int topStyle) {
	this.topStyle = topStyle;
	// Values outside 1..4 fall back to 1.
	if (this.topStyle > 4
		|| this.topStyle < 1) {
	    this.topStyle = 1;
	}
    }

    public void onMouseMove(int nFlags, double[] pt) {
	if (fm != null) {
	    fm.update(pt);
	    Vectmatr.vect_copy(insert1, pt);
	}
    }
}
