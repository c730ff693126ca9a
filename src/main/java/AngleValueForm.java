/*
 * Shows a small dialog that places angular dimensions on arcs in a bCAD drawing context. Pressing
 * OK hides the form and enters createDim. That method has bCAD pick an arc and getPoints finds its
 * center, begin and end points. The angle text is then either formatted automatically or, with the
 * query box checked, loaded into the text fields for the user to edit before a second OK. The
 * AngleSetEditor runs while this thread waits on its monitor for an insertion point, and
 * DimensionDraw.new_angle then draws the dimension. A non-null center field means an arc is picked
 * and the form is in edit mode. The constructor holds the bCAD editor, dispose fetches it back,
 * and the first activation registers the window as a bCAD root window, which onClosing
 * unregisters.
 */
import FlatControl.FlatBut;

import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.ImageListStreamer;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;
import com.ms.win32.User32;

public class AngleValueForm extends Form
{
	/**
	 * Captions for the OK and Cancel buttons: setMain(true) applies the MAIN pair for picking
	 * mode, and setMain(false) applies the EDIT pair for edit mode.
	 */
	private final String MAIN_OK = "Поставить";
	private final String EDIT_OK = "OK";
	private final String MAIN_CANCEL = "Выход";
	private final String EDIT_CANCEL = "Отмена";

	/**
	 * The bCAD context handle, passed to every bCAD, WIRE and editor call.
	 */
	private long ctxt;
	private DimensionParam dim;
	/**
	 * Selects which edit box copyTo writes into: 1 is the main text, 2 the upper tolerance, 3 the
	 * lower tolerance. At -1, before any symbol button is pressed, copyTo does nothing.
	 */
	private int edt = -1;
	/**
	 * Copied from chBoxQuery on each OK. When true, the picked arc's text is shown for editing
	 * before placement.
	 */
	private boolean query = true;

	/**
	 * These arrays must be allocated before getDim or getPoints runs, because getPoints writes
	 * into them rather than creating them. A non-null center marks a picked arc awaiting the
	 * second OK.
	 */
	private double[] center = null;
	private double[] begin = null;
	private double[] end = null;
	private double[] insert = null;
	private AngleSetEditor editor = null;
	int[] picked = null;

	/**
	 * The first onActivate sets these three flags, and onClosing checks them.
	 */
	private boolean m_registered = false;
    private boolean m_topWindow;
    private boolean m_inited = false;	
	
	Container components = new Container();
	GroupBox groupBox1 = new GroupBox();
	ImageList imageList = new ImageList();
	Edit edtMainDim = new Edit();
	Panel panel1 = new Panel();
	FlatBut butMainDim = new FlatBut();
	CheckBox chBoxTolUp = new CheckBox();
	Edit edtTolUp = new Edit();
	Edit edtTolDw = new Edit();
	Panel panel2 = new Panel();
	Panel panel3 = new Panel();
	FlatBut butTolUp = new FlatBut();
	FlatBut butTolDw = new FlatBut();
	CheckBox chBoxTolDw = new CheckBox();
	Button butOK = new Button();
	Button butCancel = new Button();
	CheckBox chBoxQuery = new CheckBox();
	ContextMenu contextMenu = new ContextMenu();
	MenuItem mnuBackslash = new MenuItem();
	MenuItem mnuPlusmin = new MenuItem();
	MenuItem mnuDiam = new MenuItem();
	MenuItem mnuDegree = new MenuItem();
	MenuItem mnuRough = new MenuItem();

	/**
	 * Records the lower-tolerance box as the target, then opens the symbol menu beside its button.
	 */
	private void butTolDw_click(Object sender, Event e)
	{
		edt = 3;
		this.showContextMenu(butTolDw);
	}

	/**
	 * Each symbol menu handler inserts its fixed text into whichever box the last symbol button
	 * selected.
	 */
	private void mnuDiam_click(Object sender, Event e)
	{
		this.copyTo("\\0");
	}

	/**
	 * A top window must still be registered at this point, otherwise an Error is thrown. The flag
	 * is cleared before unregistering, so a second close skips that check.
	 */
	protected void onClosing(CancelEvent e)
    {
        if(m_topWindow)// диалог регистрируется как корневое окно
        {
            if (!m_registered)
                throw new Error("Error in bCADForm");
            m_registered = false;
            bCAD.unregisterRootWindow(this.getHandle());
        }
        super.onClosing(e);        
    }	
	
	/**
	 * setMain(true) clears the placeholder texts that initForm put into the edit boxes. The check
	 * boxes are then synced to the defaults in DimensionParam.
	 */
	public AngleValueForm(long ctx)
	{
		this.initForm();

		this.ctxt = ctx;
		this.dim = new DimensionParam();
		this.editor = new AngleSetEditor(ctxt, dim);
		this.setMain(true);
		this.chBoxTolUp.setChecked(dim.dimUp);
		this.chBoxTolDw.setChecked(dim.dimDw);
		bCAD.holdEditor(ctxt);
	}

	/**
	 * Blocks the calling thread until something calls notify on o. Interruption and any other
	 * exception are swallowed, so the method returns just as it would after a notify.
	 */
	private void waitEditor(Object o)
	{
		try
		{
			synchronized(o)
			{
				o.wait();
			}
		}
		catch(Exception e)
		{
		}

	}

	/**
	 * Hands back the editor that the constructor held with bCAD.holdEditor.
	 */
	public void dispose()
	{
		bCAD.fetchEditor(this.ctxt);
		super.dispose();
		components.dispose();
	}

	
	/**
	 * Builds the layout. Texts and check states set here are starting values that the constructor
	 * and setMain overwrite.
	 */
	private void initForm()
	{
		IResourceManager resources = new ResourceManager(this,"AngleValueForm");
		this.setText("Угол дуги");
		this.setAutoScaleBaseSize(new Point(5, 13));
		this.setBorderStyle(3);
		this.setClientSize(new Point(344, 108));
		this.setMaximizeBox(false);
		this.setMinimizeBox(false);
		this.setStartPosition(1);

		groupBox1.setLocation(new Point(4, 0));
		groupBox1.setSize(new Point(336, 72));
		groupBox1.setTabIndex(3);
		groupBox1.setTabStop(false);
		groupBox1.setText("");

		// The 9×9 icons are loaded from the form's resources under the imageList_imageStream key.
		// All three symbol buttons use image 0.
		imageList.setImageSize(new Point(9, 9));
		imageList.setImageStream((ImageListStreamer)resources.getObject("imageList_imageStream"));


		edtMainDim.setLocation(new Point(24, 30));
		edtMainDim.setSize(new Point(128, 20));
		edtMainDim.setTabIndex(0);
		edtMainDim.setText("edit1");

		// Each bordered panel sits 2 pixels up and left of a symbol button, framing it.
		panel1.setLocation(new Point(8, 30));
		panel1.setSize(new Point(19, 20));
		panel1.setTabIndex(10);
		panel1.setText("panel1");
		panel1.setBorderStyle(2);


		butMainDim.setLocation(new Point(10, 32));
		butMainDim.setSize(new Point(17, 16));
		butMainDim.setTabIndex(1);
		butMainDim.setTabStop(false);
		butMainDim.setText("");
		butMainDim.setTextAlign(18);
		butMainDim.setImageAlign(18);
		butMainDim.setImageIndex(0);
		butMainDim.setImageList(imageList);
		butMainDim.addOnClick(new EventHandler(this, "butMainDim_click"));

		edtTolUp.setLocation(new Point(176, 16));
		edtTolUp.setSize(new Point(80, 20));
		edtTolUp.setTabIndex(2);
		edtTolUp.setText("edit2");

		edtTolDw.setLocation(new Point(176, 42));
		edtTolDw.setSize(new Point(80, 20));
		edtTolDw.setTabIndex(5);
		edtTolDw.setText("edit2");

		panel2.setLocation(new Point(160, 16));
		panel2.setSize(new Point(19, 20));
		panel2.setTabIndex(9);
		panel2.setText("panel1");
		panel2.setBorderStyle(2);

		panel3.setLocation(new Point(160, 42));
		panel3.setSize(new Point(19, 20));
		panel3.setTabIndex(8);
		panel3.setText("panel1");
		panel3.setBorderStyle(2);

		butTolUp.setLocation(new Point(162, 18));
		butTolUp.setSize(new Point(17, 16));
		butTolUp.setTabIndex(3);
		butTolUp.setTabStop(false);
		butTolUp.setText("");
		butTolUp.setTextAlign(18);
		butTolUp.setImageAlign(18);
		butTolUp.setImageIndex(0);
		butTolUp.setImageList(imageList);
		butTolUp.addOnClick(new EventHandler(this, "butTolUp_click"));

		butTolDw.setLocation(new Point(162, 44));
		butTolDw.setSize(new Point(17, 16));
		butTolDw.setTabIndex(6);
		butTolDw.setTabStop(false);
		butTolDw.setText("");
		butTolDw.setTextAlign(18);
		butTolDw.setImageAlign(18);
		butTolDw.setImageIndex(0);
		butTolDw.setImageList(imageList);
		butTolDw.addOnClick(new EventHandler(this, "butTolDw_click"));

		chBoxTolUp.setLocation(new Point(264, 18));
		chBoxTolUp.setSize(new Point(64, 16));
		chBoxTolUp.setTabIndex(4);
		chBoxTolUp.setText("Верхнее");
		chBoxTolUp.setChecked(true);
		chBoxTolUp.setCheckState(1);
		chBoxTolUp.addOnCheckStateChanged(new EventHandler(this, "chBoxTolUp_checkStateChanged"));

		chBoxTolDw.setLocation(new Point(264, 44));
		chBoxTolDw.setSize(new Point(64, 16));
		chBoxTolDw.setTabIndex(7);
		chBoxTolDw.setText("Нижнее");
		chBoxTolDw.setChecked(true);
		chBoxTolDw.setCheckState(1);
		chBoxTolDw.addOnCheckStateChanged(new EventHandler(this, "chBoxTolDw_checkStateChanged"));

		butOK.setLocation(new Point(80, 78));
		butOK.setSize(new Point(80, 23));
		butOK.setTabIndex(0);
		butOK.setText("OK");
		butOK.addOnClick(new EventHandler(this, "butOK_click"));

		butCancel.setLocation(new Point(168, 78));
		butCancel.setSize(new Point(80, 23));
		butCancel.setTabIndex(1);
		butCancel.setText("Отменить");
		butCancel.addOnClick(new EventHandler(this, "butCancel_click"));

		chBoxQuery.setLocation(new Point(264, 82));
		chBoxQuery.setSize(new Point(40, 16));
		chBoxQuery.setTabIndex(2);
		chBoxQuery.setText("?");
		chBoxQuery.setChecked(true);
		chBoxQuery.setCheckState(1);


		mnuBackslash.setText("Backslash \\");
		mnuBackslash.addOnClick(new EventHandler(this, "mnuBackslash_click"));

		mnuPlusmin.setText("Плюс/Минус");
		mnuPlusmin.addOnClick(new EventHandler(this, "mnuPlusmin_click"));

		mnuDiam.setText("Диаметр");
		mnuDiam.addOnClick(new EventHandler(this, "mnuDiam_click"));

		mnuDegree.setText("Градус °");
		mnuDegree.addOnClick(new EventHandler(this, "mnuDegree_click"));

		mnuRough.setText("Чистота");
		mnuRough.addOnClick(new EventHandler(this, "mnuRough_click"));

		// The menu's items, in order, map to the backslash, plus/minus, diameter, degree and
		// roughness handlers.
		contextMenu.setMenuItems(new MenuItem[] {mnuBackslash,mnuPlusmin,mnuDiam,mnuDegree,mnuRough});

		this.setNewControls(new Control[] {chBoxQuery,butCancel,butOK,groupBox1});
		groupBox1.setNewControls(new Control[] {chBoxTolDw,chBoxTolUp,butTolDw,butTolUp,edtTolDw,edtTolUp,butMainDim,edtMainDim,panel3,panel2,panel1});
	}

	/**
	 * Sends the text to the chosen edit box, where it replaces the current selection or is
	 * inserted at the caret.
	 */
	private void copyTo(String data)
	{
		int hwnd = -1;

		switch(this.edt)
		{
			case 1:
				hwnd = edtMainDim.getHandle();
				break;
			case 2:
				hwnd = edtTolUp.getHandle();
				break;
			case 3:
				hwnd = edtTolDw.getHandle();
				break;
		}

		// 194 = EM_REPLACESEL, undoable
		if(hwnd != -1)
			User32.SendMessage(hwnd,194,1,data);
	}

	private void mnuDegree_click(Object sender, Event e)
	{
		copyTo("\u00B0");
	}

	/**
	 * The form stays hidden while createDim picks and places dimensions, and reappears when that
	 * method returns.
	 */
	private void butOK_click(Object sender, Event e)
	{
		this.hide();
		// Turning query on here moves the form into edit mode before the pick, so the fields are
		// ready when setDim fills them.
		this.query = chBoxQuery.getChecked();
		if(this.query)
			this.setMain(false);
		this.createDim();
		this.show();
	}

	private void chBoxTolUp_checkStateChanged(Object sender, Event e)
	{
		this.enabled(edtTolUp, chBoxTolUp.getChecked());
	}

	/**
	 * With no arc pending, Cancel leaves the application. With an arc pending, it only drops that
	 * arc and returns to picking mode.
	 */
	private void butCancel_click(Object sender, Event e)
	{
		if(this.center == null)
		{
			bCAD.unregisterRootWindow(this.getHandle());
			Application.exit();
		}
		else
		{
			this.setMain(true);
			this.center = null;
		}
	}

	/**
	 * Formats the arc's sweep as whole degrees plus truncated minutes, then hands the text to the
	 * editor. As a side effect, getPoints fills center, begin and end.
	 */
	private void getDim(int id)
	{
		ELARC ar = (ELARC)WIRE.attach(this.ctxt, id, 2);
		this.getPoints(ar);
		double ang = 0;
		double b_ang = ar.b_angle;
		double e_ang = ar.e_angle;

		// If bit 2 of ela_type is set, the arc counts as a full 360°. Otherwise the sweep runs
		// from b_angle to e_angle across zero. For example, b = 5.5 and e = 0.5 give 2π − 5.0 ≈
		// 1.283 rad.
		if((ar.ela_type & 2) > 0)
			ang = Math.PI * 2;
		else if(b_ang > e_ang)
			ang = (Math.PI * 2) - (b_ang - e_ang);
		else
			ang = Math.abs(e_ang - b_ang);

		ang = (ang * 180) / Math.PI;

		int deg = (int)ang;

		this.dim.mainDim = deg + "\u00B0 ";

		// For example, 1.283 rad is 73.51°, giving deg 73 and 0.51 × 60 = 30.6, which truncates to
		// "30'".
		String min = "" + ((int)((ang - deg) * 60)) + '\'';

		// A one-digit minute value such as "6'" is padded to "06'", so 45.1° becomes "45° 06'".
		if(min.length() == 2) min = "0" + min;

		this.dim.mainDim += min;

		// Tolerances always start empty for an auto-formatted angle.
		this.dim.tolUp = "";
		this.dim.tolDw = "";

		this.editor.setDimParam(this.dim);
	}

	/**
	 * Used in query mode: the computed text is shown for editing, and the tolerance boxes are
	 * cleared.
	 */
	private void setDim(int id)
	{
		this.getDim(id);
		this.edtMainDim.setText(this.dim.mainDim);
		this.edtTolUp.setText("");
		this.edtTolDw.setText("");
	}

	/**
	 * Every activation focuses OK. Registration runs only once, because m_inited stops later
	 * activations.
	 */
	protected void onActivate(Event e)
    {
        this.butOK.focus();
        super.onActivate(e);
		if(this.m_inited)
			return;
		if (this.m_registered)
			this.m_topWindow = false;
		else
		{
			this.m_topWindow = true;
			this.m_registered = true;
			bCAD.registerRootWindow(this.getHandle());
		}
		this.m_inited = true;		
    }	

	public static void main(String[] args)
	{
		Application.run(new AngleValueForm(1976));
	}

	private void mnuBackslash_click(Object sender, Event e)
	{
		copyTo("\\\\");
	}

	/**
	 * Finds the arc's begin, end and mid-arc points in the arc's own plane. It then compares their
	 * angles in view space and orders begin and end so that the midpoint lies between them.
	 */
	private void getPoints(ELARC ar)
	{
		double[] ll = new double[3];
		double[] vect = new double[3];

		double[] center = new double[3];
		double[] px = new double[3];
		double[] py = new double[3];
		double[] m = new double[16];

		Tform l_loc = new Tform();

		// Moves the arc center to the origin, so that center, X_axis and Y_axis transform relative
		// to it.
		l_loc.shift(-ar.center[0],-ar.center[1],-ar.center[2]);
		l_loc.tformVector(center, ar.center);
		l_loc.tformVector(px, ar.X_axis);
		l_loc.tformVector(py, ar.Y_axis);

		// Takes the normal of the arc plane from the two transformed axes. matrNmatr then builds
		// the forward and inverse rotations that lay this plane flat in x and y.
		Tform.calcNormal(vect, py, center, px);

		Tform.matrNmatr(m, center, vect[0], vect[1], vect[2], true);
		Tform.matr_matrix(l_loc.dir, l_loc.dir, m);
		Tform.matrNmatr(m, center, vect[0], vect[1], vect[2], false);
		Tform.matr_matrix(l_loc.inv, m, l_loc.inv);

		// Transforms the center and X axis again, now into the flattened frame. Rotating their
		// difference ll by each angle gives the points on the arc.
		l_loc.tformVector(center, ar.center);
		l_loc.tformVector(px, ar.X_axis);

		double v_b = Math.cos(ar.b_angle);
		double s_b = Math.sin(ar.b_angle);

		// Begin and end start as copies of the center, so their z values match the plane before x
		// and y are overwritten.
		Vectmatr.vect_copy(begin, center);
		Vectmatr.vect_copy(end, center);

		ll[0] = px[0] - center[0];
		ll[1] = px[1] - center[1];
		begin[0] = center[0] + (ll[0] * v_b) - (ll[1] * s_b);
		begin[1] = center[1] + (ll[1] * v_b) + (ll[0] * s_b);

		v_b = Math.cos(ar.e_angle);
		s_b = Math.sin(ar.e_angle);

		end[0] = center[0] + (ll[0] * v_b) - (ll[1] * s_b);
		end[1] = center[1] + (ll[1] * v_b) + (ll[0] * s_b);

		// The end angle is raised by 2π until it is at least the begin angle, so the midpoint lies
		// on the arc. For example, b = 3π/2 and e = π/2 give e = 5π/2 and a midpoint angle of 2π.
		double ar_b = ar.b_angle;
		double ar_e = ar.e_angle;

		while(ar_b > ar_e) ar_e += Math.PI * 2;

		ar_e = ar_b + ((ar_e - ar_b) / 2);

		v_b = Math.cos(ar_e);
		s_b = Math.sin(ar_e);

		vect[0] = center[0] + (ll[0] * v_b) - (ll[1] * s_b);
		vect[1] = center[1] + (ll[1] * v_b) + (ll[0] * s_b);
		vect[2] = 0;

		// The field keeps the arc's original center. The local center array is reused below as
		// view-space scratch.
		Vectmatr.vect_copy(this.center, ar.center);

		// The three points are passed through l_loc's tform_Vector with the flag set before the
		// view transform projects them.
		l_loc.tform_Vector(begin, begin, true);
		l_loc.tform_Vector(end, end, true);
		l_loc.tform_Vector(vect, vect, true);

		// The view transform projects all points, so the angle comparison matches what the user
		// sees.
		bCAD.setTformByView(ctxt);
		Tform tform = bCAD.getTform(ctxt);

		tform.tformVector(center, this.center);

		tform.tformVector(px, begin);
		tform.tformVector(py, end);
		tform.tformVector(vect, vect);

		double b_ang = DimensionConst.getAbsoluteAngel(px[0], px[1], center[0], center[1]);
		double e_ang = DimensionConst.getAbsoluteAngel(py[0], py[1], center[0], center[1]);

		double b2_ang = DimensionConst.getAbsoluteAngel(vect[0], vect[1], center[0], center[1]);

		// Both offsets are measured from the begin angle and wrapped into 0..2π, so the comparison
		// ignores where zero falls.
		b2_ang -= b_ang;

		if(b2_ang < 0) b2_ang += Math.PI * 2;

		e_ang -= b_ang;

		if(e_ang < 0) e_ang += Math.PI * 2;

		// the arc midpoint lies outside begin..end in view space, so swap the ends
		if(b2_ang > e_ang)
		{
			Vectmatr.vect_copy(center, begin);
			Vectmatr.vect_copy(begin, end);
			Vectmatr.vect_copy(end, center);
		}

	}

	private void butMainDim_click(Object sender, Event e)
	{
		this.edt = 1;
		this.showContextMenu(butMainDim);
	}

	/**
	 * true selects picking mode: main captions, cleared boxes, editing controls disabled. false
	 * selects edit mode, where each tolerance box is enabled only while its check box is ticked.
	 */
	private void setMain(boolean bool)
	{
		if(bool)
		{
			this.butOK.setText(this.MAIN_OK);
			this.butCancel.setText(this.MAIN_CANCEL);

			this.edtMainDim.setText("");
			this.edtTolUp.setText("");
			this.edtTolDw.setText("");
		}
		else
		{
			this.butOK.setText(this.EDIT_OK);
			this.butCancel.setText(this.EDIT_CANCEL);
		}

		bool = !bool;
		this.enabled(edtMainDim, bool);
		this.enabled(edtTolUp, bool & chBoxTolUp.getChecked());
		this.enabled(edtTolDw, bool & chBoxTolDw.getChecked());
		chBoxTolUp.setEnabled(bool);
		chBoxTolDw.setEnabled(bool);
		butMainDim.setEnabled(bool);
		butTolUp.setEnabled(bool);
		butTolDw.setEnabled(bool);
	}

	/**
	 * Changes the background color together with the enabled state, so disabled boxes look grey.
	 */
	private void enabled(Control cont, boolean bool)
	{
		if(bool)
			cont.setBackColor(Color.WINDOW);
		else
			cont.setBackColor(Color.CONTROL);

		cont.setEnabled(bool);
	}

	private void butTolUp_click(Object sender, Event e)
	{
		this.edt = 2;
		this.showContextMenu(butTolUp);
	}

	/**
	 * Loops through pick, editor and draw until the user picks nothing or leaves the editor
	 * without an insertion point. In query mode it returns right after a pick so the user can edit
	 * the text, and the next OK resumes at the center != null branch.
	 */
	private void createDim()
	{
		while(true)
		{
			if(this.center == null)
			{
				this.picked = bCAD.pickObject(this.ctxt,"Выберите дугу окружности", true,65538, null);

				// An empty pick resets all state and returns the form to picking mode.
				if(this.picked == null || this.picked.length == 0)
				{
					this.end = this.begin = this.center = null;
					this.setMain(true);
					return;
				}

				this.center = new double[3];
				this.begin = new double[3];
				this.end = new double[3];

				if(this.query)
				{
					this.setDim(this.picked[0]);
					return;
				}
			}

			// Without query mode, the text comes from the arc. With query mode, it comes from the
			// boxes, and a disabled tolerance box counts as empty.
			if(!this.query)
				this.getDim(this.picked[0]);
			else
			{
				this.dim.mainDim = this.edtMainDim.getText();

				if(this.edtTolUp.getEnabled())
					this.dim.tolUp = this.edtTolUp.getText();
				else this.dim.tolUp = "";

				if(this.edtTolDw.getEnabled())
					this.dim.tolDw = this.edtTolDw.getText();
				else this.dim.tolDw = "";
			}

			this.editor.setVertex(center, begin, end);

			this.editor.runEditor();

			// The editor notifies its monitor o once the user finishes. A null editor.insert means
			// the placement was abandoned.
			this.waitEditor(this.editor.o);

			if(editor.insert == null) break;

			this.insert = new double[3];

			// Center, begin, end and the insertion point all go into view space in place, and the
			// z values of the last three are set equal to the center's, so the dimension lies in
			// one view-parallel plane.
			bCAD.setTformByView(this.ctxt);

			Tform tform = bCAD.getTform(this.ctxt);

			tform.tformVector(this.center, this.center);
			tform.tformVector(this.begin, this.begin);
			tform.tformVector(this.end, this.end);
			tform.tformVector(this.insert, this.editor.insert);

			this.begin[2] = this.end[2] = this.insert[2] = this.center[2];

			DimensionDraw dimDraw = new DimensionDraw(this.ctxt, this.dim);

			dimDraw.new_angle(this.center, this.begin, this.end, this.insert);

			// Clearing center makes the next pass pick a new arc.
			this.center = this.begin = this.end = null;
			bCAD.fixState(this.ctxt, 0);
		}
		this.center = this.begin = this.end = null;
		this.setMain(true);
	}

	private void chBoxTolDw_checkStateChanged(Object sender, Event e)
	{
		this.enabled(edtTolDw,chBoxTolDw.getChecked());
	}

	private void mnuPlusmin_click(Object sender, Event e)
	{
		this.copyTo("\\2");
	}

	private void mnuRough_click(Object sender, Event e)
	{
		this.copyTo("\\3");
	}

	/**
	 * The menu opens at x = client width − width, which is 0 when the button has no border, and y
	 * = client height, just below the button.
	 */
	private void showContextMenu(Control cont)
	{
        Point p = cont.getClientSize();
        p.x -= cont.getWidth();
		this.contextMenu.show(cont,p);
	}
}
