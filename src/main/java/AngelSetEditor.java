/**
 * Lets the user place an angular dimension's text by dragging it. onInit builds a temporary text
 * group and hands it to a FantomMove for dragging. Each redraw projects center, begin, end and the
 * cursor to screen space and calls new_angle before the phantom is updated. A left click snaps and
 * stores the point in insert. A right click or Escape cancels. onExit deletes the group and
 * notifies the thread waiting on o.
 */
public class AngelSetEditor extends DimEditor {
	private double[] center;
	private double[] begin;
	private double[] end;
	double[] insert = null;
	private double []cursor = new double[3];

	double[] tmp = new double[3];
	double[] tmp1 = new double[3];
	double[] tmp2 = new double[3];
	double[] tmp3 = new double[3];

	void onLButtonDw(int nFlags, double[] world) {
		applyObjectSnap(world);
		// Allocated per accepted click, so insert is non-null only after a left click.
		insert = new double[3];
		Vectmatr.Vcopy(insert, world);
		onExit(0);
	}

	public AngelSetEditor(long ctxt, double[] center, double[] begin,
		double[] end, DimensionParam dim) {
		super(ctxt, dim);
		this.center = center;
		this.begin = begin;
		this.end = end;
	}

	void onRButtonDw(int nFlags, double[] world) {
		onExit(1);
	}

	void onChar(char nChar) {
		if(nChar == 27) 
			onExit(1);
	}

	void onInit() {
		setStatusString("Координаты текста");
		bCAD.setTformByView(ctxt);
		double[] basePoint = {-1000, -1000, 0};
		DimensionDraw dd = new DimensionDraw(ctxt, dim);
		dd.clcang(0);
		obj = dd.text2grp(basePoint, dim.dframe);
		Tform tf = bCAD.getTform(ctxt);
		tf.tform_Vector(basePoint, basePoint, true);
		fm = new FantomMove(basePoint);
		setEditTransf(fm);
		setEditObjects(bCAD.analyseGroup(ctxt, obj));
	}

	void onExit(int res) {
		if(res != 0)
			insert = null;
		if(obj != -1) {
			bCAD.deleteObject(ctxt, obj);
			obj = -1;
		}
		// wake the thread waiting for the insertion point
		synchronized(o){o.notify();}
		exit(res);
	}

	public void drawCursor(int x, int y) {
		Tform tf = bCAD.getScreenTform(ctxt);
		setScale(tf);
		Tform tf1 = bCAD.getViewTform(ctxt);
		// Each point goes through the view transform and then the screen transform, reusing the
		// scratch arrays on every redraw.
		tf1.tformVector(tmp, center);
		tf.tformVector(tmp, tmp);
		
		tf1.tformVector(tmp1, begin);
		tf.tformVector(tmp1, tmp1);

		tf1.tformVector(tmp2, end);
		tf.tformVector(tmp2, tmp2);

		tf1.tformVector(tmp3, cursor);
		tf.tformVector(tmp3, tmp3);
		new_angle(tmp, tmp1, tmp2, tmp3);
		// Runs after new_angle, so fm gets csa and sna as they stand after that call.
		fm.update(cursor, csa, sna);
		super.drawCursor(x, y);
	}
	
	void onMouseMove(int nFlags, double[] world)	{
		Vectmatr.vect_copy(cursor, world);
	}

}
