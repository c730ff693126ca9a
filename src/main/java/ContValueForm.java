/*
 * A dialog that places linear dimensions in a drawing. The user picks points through a
 * DimSetEditor, and the form measures them, shows the text, optionally lets the user edit it, and
 * draws it with DimensionDraw. Pressing OK hides the form and runs createDim, which starts the
 * editor again for each pick and blocks in waitEditor on editor.o until notified. The start, end
 * and insert arrays record how far a placement has got, and setMain switches the controls between
 * picking mode and text-editing mode. The style and direction radio states are saved to
 * ContDim.ini on exit and read back in the constructor.
 */
import FlatControl.FlatBut;

import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.ImageListStreamer;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.win32.User32;

import java.util.StringTokenizer;

public class ContValueForm extends Form {
	private final String MAIN_OK  = "Проставить";
	private final String EDIT_OK  = "OK";
	private final String MAIN_CANCEL = "Выход";
	private final String EDIT_CANCEL = "Отмена";
	private final String INIFILENAME = "ContDim.ini";
	private final String DELIM = "=";
	private final String ENDLINE = "\r\n";
	private final String [] INIITEMS = { "Style", "Direction" };
	/**
	 * Context handle passed to every host call, to the editor and to DimensionDraw.
	 */
	private long ctxt;
	private DimensionParam dim;
	/**
	 * Which edit box receives text from the context menu: 1 is the main value, 2 the upper
	 * tolerance, 3 the lower one; any other value makes copyTo do nothing.
	 */
	private int  edt = -1;
	/**
	 * Copy of chBoxQuery taken at each OK click; when true, createDim stops after measuring so the
	 * user can edit the text before placement.
	 */
	private boolean query = true;
	/**
	 * True after a dimension has been drawn, so the next createDim pass picks only a new end point
	 * and keeps or chains the start.
	 */
	private boolean endPoint = true;
	/**
	 * A null start means no placement is in progress; butCancel_click uses this to choose between
	 * exiting and returning to picking mode.
	 */
	private double []start = null;
	private double []end = null;
	private double [] insert = null;
	private DimSetEditor editor = null;
	/**
	 * Set on the first activation by this window; onClosing requires it and clears it before
	 * unregistering.
	 */
	private boolean m_registered = false;
	private boolean m_topWindow;
	private boolean m_inited = false;

	/**
	 * Writes two lines such as "Style=true\r\n" and "Direction=false\r\n" from the checked radios;
	 * any exception is ignored, so a failed write leaves no saved settings.
	 */
	private void writeINI() {
		File f;
		try {
			f = File.create(INIFILENAME);
			f.writeStringCharsAnsi(INIITEMS[0] + DELIM + rButOneBase.getChecked() + ENDLINE);
			f.writeStringCharsAnsi(INIITEMS[1] + DELIM + rButHoriz.getChecked() + ENDLINE);
			f.close();
		}
		catch(Exception e) {
		}
	}
	/**
	 * Reads the whole file and splits it on CR and LF characters, so empty lines are skipped. Both
	 * keys must appear in order, otherwise the radios keep their defaults. A missing line or value
	 * throws, and the exception is caught and returns.
	 */
	private void readINI() {
		File f;
		String s = INIFILENAME;
		String []si = new String[INIITEMS.length];
		String []sv = new String[INIITEMS.length];
		String []sit = new String[INIITEMS.length];
		if(File.exists(s)) {
			try {
				f = File.openRead(s);
				s = f.readStringCharsAnsi((int)f.getLength());
				f.close();
				StringTokenizer st = new StringTokenizer(s, ENDLINE);
				for (int i = 0; i < INIITEMS.length; i++)  {
					si[i] = st.nextToken();
				}
				for (int i = 0; i < INIITEMS.length; i++)  {
					StringTokenizer stp = new StringTokenizer(si[i], DELIM);
					sit[i] = stp.nextToken();
					if(sit[i].compareTo(INIITEMS[i]) != 0)
						return;
					sv[i] = stp.nextToken();
				}
				// Boolean.valueOf gives true only for "true" in any case, so a bad value reads as
				// false; for example "Style=xyz" checks rButCont.
				boolean style = Boolean.valueOf(sv[0]).booleanValue();
				boolean dirction = Boolean.valueOf(sv[1]).booleanValue();
				// Each radio pair is set together so exactly one of the pair ends up checked.
				rButOneBase.setChecked(style);
				rButCont.setChecked(!style);
				rButHoriz.setChecked(dirction);
				rButVert.setChecked(!dirction);
			}
			catch(Exception e) {
				return;
			}
		}
	}

	private void butTolDw_click(Object sender, Event e) {
		// Set before the menu opens so the chosen item goes to the lower tolerance box.
		edt = 3;
		showContextMenu(butTolDw);
	}

	private void mnuDiam_click(Object sender, Event e) {
		copyTo("\\0");
	
	}


	protected void onClosing(CancelEvent e)		{
		// Only the window that registered itself saves the settings and unregisters; closing a
		// window that is marked top but was never registered throws an Error.
		if (m_topWindow) {
			if (!m_registered)
				throw new Error("Error in bCADForm");
			m_registered = false;
			writeINI();
			bCAD.unregisterRootWindow(this.getHandle());
		}  
		super.onClosing(e);
	}	

	/**
	 * initForm must run first because every later step uses configured controls. readINI runs
	 * after setMain(true) so saved radio states replace the defaults; in main mode all radios stay
	 * enabled either way. holdEditor here is paired with fetchEditor in dispose.
	 */
	public ContValueForm(long ctxt) {
		initForm();
		this.ctxt = ctxt;
		picBoxHoriz.setImage(imageListBut.getImage(0));
		picBoxVert.setImage(imageListBut.getImage(1));
		dim = new DimensionParam();
		editor = new DimSetEditor(ctxt, dim);
		chBoxTolUp.setChecked(dim.dimUp);
		chBoxTolDw.setChecked(dim.dimDw);
		setMain(true);
		readINI();
		bCAD.holdEditor(ctxt);
	}
	/**
	 * Blocks the calling thread until something notifies o. Any exception, including an
	 * interruption, is swallowed, so callers check the editor's fields to see what was picked.
	 */
	private void waitEditor(Object o) {
		try {
			synchronized (o) {
				o.wait();
			}
		} catch (Exception e) {
		}
	}

	Container components = new Container();
	/**
	 * Builds the layout and binds handlers by method name as a string, so renaming a handler
	 * method also requires changing its string here.
	 */
	private void initForm() {
    IResourceManager resources = new ResourceManager(this, "ContValueForm");
 
    this.setText("Линейные размеры");
    this.setAutoScaleBaseSize(new Point(5, 13));
    this.setBorderStyle(3);
    this.setClientSize(new Point(344, 161));
    this.setMaximizeBox(false);
    this.setMinimizeBox(false);
    this.setStartPosition(1);
    groupBox1.setLocation(new Point(4, 0));
    groupBox1.setSize(new Point(336, 72));
    groupBox1.setTabIndex(3);
    groupBox1.setTabStop(false);
    groupBox1.setText("");
    imageList.setImageSize(new Point(9, 9));
    // Images come from the resources stored under the name "ContValueForm".
    imageList.setImageStream((ImageListStreamer)resources.getObject("imageList_imageStream"));
    edtMainDim.setLocation(new Point(24, 30));
    edtMainDim.setSize(new Point(128, 20));
    edtMainDim.setTabIndex(0);
    edtMainDim.setText("edit1");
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
    chBoxTolUp.addOnCheckStateChanged(new EventHandler(this, "chBoxTolUp_checkStateChanged"));
    chBoxTolDw.setLocation(new Point(264, 44));
    chBoxTolDw.setSize(new Point(64, 16));
    chBoxTolDw.setTabIndex(7);
    chBoxTolDw.setText("Нижнее");
    chBoxTolDw.addOnCheckStateChanged(new EventHandler(this, "chBoxTolDw_checkStateChanged"));
    groupBox2.setLocation(new Point(4, 72));
    groupBox2.setSize(new Point(104, 82));
    groupBox2.setTabIndex(4);
    groupBox2.setTabStop(false);
    groupBox2.setText("Стиль");
    butOK.setLocation(new Point(232, 80));
    butOK.setSize(new Point(104, 23));
    butOK.setTabIndex(0);
    butOK.setText("OK");
    butOK.addOnClick(new EventHandler(this, "butOK_click"));
    butCancel.setLocation(new Point(232, 112));
    butCancel.setSize(new Point(104, 23));
    butCancel.setTabIndex(1);
    butCancel.setText("Отменить");
    butCancel.addOnClick(new EventHandler(this, "butCancel_click"));
    chBoxQuery.setLocation(new Point(232, 140));
    chBoxQuery.setSize(new Point(104, 16));
    chBoxQuery.setTabIndex(2);
    chBoxQuery.setText("Запрашивать");
    chBoxQuery.setChecked(true);
    chBoxQuery.setCheckState(1);
    imageListBut.setImageSize(new Point(16, 15));
    imageListBut.setImageStream((ImageListStreamer)resources.getObject("imageListBut_imageStream"));
    pictureBox1.setEnabled(false);
    pictureBox1.setLocation(new Point(8, 24));
    pictureBox1.setSize(new Point(32, 32));
    pictureBox1.setTabIndex(1);
    pictureBox1.setTabStop(false);
    pictureBox1.setText("pictureBox1");
    pictureBox1.setImage((Icon)resources.getObject("pictureBox1_image"));
    pictureBox2.setEnabled(false);
    pictureBox2.setLocation(new Point(64, 24));
    pictureBox2.setSize(new Point(32, 32));
    pictureBox2.setTabIndex(3);
    pictureBox2.setTabStop(false);
    pictureBox2.setText("pictureBox1");
    pictureBox2.setImage((Icon)resources.getObject("pictureBox2_image"));
    rButOneBase.setLocation(new Point(16, 56));
    rButOneBase.setSize(new Point(20, 16));
    rButOneBase.setTabIndex(0);
    rButOneBase.setTabStop(true);
    rButOneBase.setText(" ");
    rButOneBase.setChecked(true);
    rButCont.setLocation(new Point(72, 56));
    rButCont.setSize(new Point(20, 16));
    rButCont.setTabIndex(2);
    rButCont.setText(" ");
    groupBox3.setLocation(new Point(116, 72));
    groupBox3.setSize(new Point(104, 82));
    groupBox3.setTabIndex(5);
    groupBox3.setTabStop(false);
    groupBox3.setText("Стиль");
    rButVert.setLocation(new Point(72, 56));
    rButVert.setSize(new Point(20, 16));
    rButVert.setTabIndex(2);
    rButVert.setText(" ");
    rButHoriz.setLocation(new Point(16, 56));
    rButHoriz.setSize(new Point(20, 16));
    rButHoriz.setTabIndex(0);
    rButHoriz.setTabStop(true);
    rButHoriz.setText(" ");
    rButHoriz.setChecked(true);
    picBoxVert.setEnabled(false);
    picBoxVert.setLocation(new Point(64, 24));
    picBoxVert.setSize(new Point(32, 32));
    picBoxVert.setTabIndex(3);
    picBoxVert.setTabStop(false);
    picBoxVert.setText("pictureBox1");
    picBoxVert.setSizeMode(3);
    picBoxHoriz.setEnabled(false);
    picBoxHoriz.setLocation(new Point(8, 24));
    picBoxHoriz.setSize(new Point(32, 32));
    picBoxHoriz.setTabIndex(1);
    picBoxHoriz.setTabStop(false);
    picBoxHoriz.setText("pictureBox1");
    picBoxHoriz.setSizeMode(3);
    // One context menu serves all three small buttons; edt, set just before it opens, decides
    // which edit box its items write to.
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
    contextMenu.setMenuItems(new MenuItem[] {
        mnuBackslash,
        mnuPlusmin,
        mnuDiam,
        mnuDegree,
        mnuRough});
    // Top-level controls go on the form; the groupBox lists below place the rest inside each
    // group.
    this.setNewControls(new Control[] {
        groupBox3,
        chBoxQuery,
        butCancel,
        butOK,
        groupBox2,
        groupBox1});
    groupBox1.setNewControls(new Control[] {
        chBoxTolDw,
        chBoxTolUp,
        butTolDw,
        butTolUp,
        edtTolDw,
        edtTolUp,
        butMainDim,
        edtMainDim,
        panel3,
        panel2,
        panel1});
    groupBox2.setNewControls(new Control[] {
        rButCont,
        rButOneBase,
        pictureBox2,
        pictureBox1});
    groupBox3.setNewControls(new Control[] {
        picBoxHoriz,
        picBoxVert,
        rButHoriz,
        rButVert});
	}

	/**
	 * Maps edt to a window handle. For example, edt = 2 sends the text to edtTolUp, while -1
	 * leaves the handle unset so nothing is sent.
	 */
	private void copyTo(String str)
	{
		int recipientHandle = -1;
		switch(edt)
		{
		case 1:
			recipientHandle = edtMainDim.getHandle();
			break;
		case 2:
			recipientHandle = edtTolUp.getHandle();
			break;
		case 3:
			recipientHandle = edtTolDw.getHandle();
			break;
		default:
			break;
		}
		// 194 = EM_REPLACESEL: insert the text at the caret of the chosen edit box
		if(recipientHandle != -1)
			User32.SendMessage(recipientHandle,194,1,str);
	}
	
	private void mnuDegree_click(Object sender, Event e) {
		copyTo("°");
	}
	
	/**
	 * The form is hidden while points are picked in the drawing. In query mode the form switches
	 * to editing before createDim, and createDim switches back to picking mode if the user cancels
	 * a pick.
	 */
	private void butOK_click(Object sender, Event e) {
		this.hide();
		query = chBoxQuery.getChecked();
		if(query)
			setMain(false);
		createDim();
		this.show();
	}

	private void chBoxTolUp_checkStateChanged(Object sender, Event e) {
		enabled(edtTolUp, chBoxTolUp.getChecked());
	}

	/**
	 * With no placement in progress this saves the settings, unregisters and exits the
	 * application; during editing it only discards the picked points and returns to picking mode.
	 */
	private void butCancel_click(Object sender, Event e) {
		if (  start == null) {
			writeINI();
			bCAD.unregisterRootWindow(this.getHandle());
			 Application.exit();
		}else {
			setMain(true);
		}
	}

	/**
	 * Converts start and end through the current view transform into new arrays, so the stored
	 * picks are left unchanged. It then builds the text using dim.dimPrec and the editor's
	 * direction, clears both tolerances and passes dim to the editor.
	 */
	private void getDim() {
		double []start1 = new double[3];
		double []end1 = new double[3];
		bCAD.setTformByView(ctxt);
		Tform tform = bCAD.getTform(ctxt);
		tform.tformVector(start1, start);
		tform.tformVector(end1,   end);
		dim.mainDim = DimensionDraw.getDimText(start1, end1, dim.dimPrec, editor.getDirection());
		dim.tolUp = "";
		dim.tolDw = "";
		editor.setDimParam(dim);
	}

	private void setDim() {
		getDim();
		edtMainDim.setText(dim.mainDim);
		edtTolUp.setText("");
		edtTolDw.setText("");
	}

	/**
	 * The OK button gets focus on every activation, but registration happens only on the first
	 * one; because m_registered starts false, that first activation always registers this window.
	 */
	protected void onActivate(Event e)	{
		butOK.focus();
		super.onActivate(e);
		if(m_inited)
			return; 
		if(m_registered)
			m_topWindow = false;
		else
		{
			m_topWindow = true;
			m_registered = true;
			bCAD.registerRootWindow(this.getHandle());
		}
		m_inited = true;
	}
	
	/**
	 * Standalone entry point that runs the form with a fixed context value.
	 */
	public static void main(String[] args) {
		Application.run(new ContValueForm(1976));
	}
    
    private void mnuBackslash_click(Object sender, Event e) {
		copyTo("\\\\");
    }
    
    /**
     * Returns the editor held by the constructor before the form and its components are disposed.
     */
    public void dispose() {
		bCAD.fetchEditor(ctxt);
		super.dispose();
        components.dispose();
    }

    private void butMainDim_click(Object sender, Event e) {
    	edt = 1;
		showContextMenu(butMainDim);
    }

	/**
	 * Picking mode (main true) clears the picked points in both the form and the editor, disables
	 * text editing and enables every radio. Editing mode enables the main box, enables each
	 * tolerance box only if its checkbox is checked, and leaves only the checked radio of each
	 * pair enabled. For example, with rButHoriz checked, rButVert is greyed out while editing.
	 */
	private void setMain(boolean main) {
		if(main) {
			butOK.setText(MAIN_OK);
			butCancel.setText(MAIN_CANCEL);
			 edtMainDim.setText("");
			 edtTolUp.setText("");
			 edtTolDw.setText("");
			 start = null;
			 end = null;
			 insert = null;
			 this. editor.start = null;
			 this. editor.end = null;
			 this. editor.insert = null;
		}
		else {
			butOK.setText(EDIT_OK);
			butCancel.setText(EDIT_CANCEL);
		}
		boolean enb = !main;
		enabled(edtMainDim, enb);
		enabled(edtTolUp, enb & ( chBoxTolUp.getChecked()));
		enabled(edtTolDw, enb & ( chBoxTolDw.getChecked()));
		chBoxTolUp.setEnabled(enb);
		chBoxTolDw.setEnabled(enb);
		butMainDim.setEnabled(enb);
		butTolUp.setEnabled(enb);
		butTolDw.setEnabled(enb);
		rButOneBase.setEnabled(main | rButOneBase.getChecked());
		rButCont.setEnabled(main | rButCont.getChecked());
		rButHoriz.setEnabled(main | rButHoriz.getChecked());
		rButVert.setEnabled(main | rButVert.getChecked());
	}
	
	/**
	 * The background colour is changed along with the enabled state so a disabled edit box looks
	 * grey.
	 */
	private void enabled(Control c, boolean enb) {
		if(enb)
			c.setBackColor(Color.WINDOW);
		else
			c.setBackColor(Color.CONTROL);
		c.setEnabled(enb);
	}

	private void butTolUp_click(Object sender, Event e) {
    	edt = 2;
		showContextMenu(butTolUp);
    }


	/**
	 * Each loop pass has three stages. With no start, the editor picks start and end. After a
	 * drawn dimension, it picks a new end, and in continuous style the previous end becomes the
	 * new start. Then the text is set, an insert point is picked and the dimension is drawn. A
	 * null pick cancels and returns to picking mode.
	 */
	private void createDim() {
		double []start1 = new double[3];
		double []end1 = new double[3];
	// Direction is read from the radios on every call, because it must be set before the editor
	// runs.
	if(rButHoriz.getChecked())
		editor.setDirection(editor.HORIZ);
	else
		editor.setDirection(editor.VERT);
	while(true) {
		if(start == null) {
			editor.runEditor();
			waitEditor(editor.o);
			if(( editor.start == null) || ( editor.end == null)) {
				start = null;
				end = null;
				 editor.end = null;
				 editor.start = null;
				setMain(true);
				return;
			}
			endPoint = false;
			start = new double[3];
			end = new double[3];
			Vectmatr.vect_copy(start, editor.start);
			Vectmatr.vect_copy(end, editor.end);
			// In query mode the method returns with the measured text shown; the next OK click
			// re-enters with start set and endPoint false, so it goes straight to reading the
			// edited text.
			if(query) {
				setDim();
				return;
			}
		}
		else
		if(endPoint) {
			endPoint = false;
			// With picks A then B and then C: one-base style keeps A and draws A–C, while
			// continuous style moves the start to B and draws B–C.
			if(rButCont.getChecked()) {
				Vectmatr.vect_copy(editor.start, editor.end);
				Vectmatr.vect_copy(start, end);
			}
			end = null;
			editor.end = null;
			editor.runEditor();
			waitEditor(editor.o);
			if(editor.end == null) {
				setMain(true);
				start = null;
				 end = editor.end = editor.start = null;
				return;
			}
			end = new double[3];
			Vectmatr.vect_copy(end, editor.end);
			if(query) {
				setDim();
				return;
			}
		}
		// Without query the text is recomputed from the points; with query the user's text is
		// used, and a tolerance counts only if its box is enabled.
		if(!query) {
			getDim();
		}
		else {
			dim.mainDim = edtMainDim.getText();
			if(edtTolUp.getEnabled())
				dim.tolUp = edtTolUp.getText();
			else
				dim.tolUp = "";
			if(edtTolDw.getEnabled())
				dim.tolDw = edtTolDw.getText();
			else
				dim.tolDw = "";
		}
		editor.runEditor();
		waitEditor(editor.o);	
		if(editor.insert == null) {
			setMain(true);
		    insert = editor.insert = editor.end = editor.start = null;
			start = end = null;
			return;
		}
		insert = new double[3];
		Vectmatr.vect_copy(insert, editor.insert);
		bCAD.setTformByView(ctxt);
		Tform tform = bCAD.getTform(ctxt);
		tform.tformVector(start1, start);
		tform.tformVector(end1,   end);
		tform.tformVector(insert,   insert);
		// End and insert points are put on the start point's Z so the dimension lies in one plane.
		end1[2] = insert[2] = start1[2];
		DimensionDraw dr = new DimensionDraw(ctxt, dim);
		dr.new_dim(start1,   end1, insert, editor.getDirection());
		editor.insert = null;
		insert = null;
		bCAD.fixState(ctxt, 0);
		// The loop continues by picking the next end point, and it ends only when a pick is
		// cancelled or query mode returns.
		endPoint = true;
	}
}

private void chBoxTolDw_checkStateChanged(Object sender, Event e) {
	// Enables the lower tolerance box only while its checkbox is checked.
	enabled(edtTolDw, chBoxTolDw.getChecked());
}

private void mnuPlusmin_click(Object sender, Event e) {
	// Inserts the literal two-character text into the box chosen by edt.
	copyTo("\\2");
}

private void mnuRough_click(Object sender, Event e) {
	copyTo("\\3");
}

/**
 * The position is the client size with the full width subtracted from x. For example, a 17×16
 * button with a 17-wide client area gives (0, 16), just under its left edge.
 */
private void showContextMenu(Control parent)
{
	Point pos = parent.getClientSize();
	pos.x -= parent.getWidth();
	contextMenu.show(parent, pos);
}
    
	/**
	 * Controls created with the form and configured in initForm.
	 */
	ImageList imageList = new ImageList();
	Edit edtMainDim = new Edit();
	Panel panel1 = new Panel();
	FlatBut butMainDim = new FlatBut();
	Edit edtTolUp = new Edit();
	Edit edtTolDw = new Edit();
	Panel panel2 = new Panel();
	Panel panel3 = new Panel();
	FlatBut butTolUp = new FlatBut();
	FlatBut butTolDw = new FlatBut();
	CheckBox chBoxTolUp = new CheckBox();
	CheckBox chBoxTolDw = new CheckBox();
	GroupBox groupBox1 = new GroupBox();
	GroupBox groupBox2 = new GroupBox();
	Button butOK = new Button();
	Button butCancel = new Button();
	CheckBox chBoxQuery = new CheckBox();
	ImageList imageListBut = new ImageList();
	PictureBox pictureBox1 = new PictureBox();
	PictureBox pictureBox2 = new PictureBox();
	RadioButton rButOneBase = new RadioButton();
	RadioButton rButCont = new RadioButton();
	GroupBox groupBox3 = new GroupBox();
	RadioButton rButVert = new RadioButton();
	RadioButton rButHoriz = new RadioButton();
	PictureBox picBoxVert = new PictureBox();
	PictureBox picBoxHoriz = new PictureBox();
	ContextMenu contextMenu = new ContextMenu();
	MenuItem mnuBackslash = new MenuItem();
	MenuItem mnuPlusmin = new MenuItem();
	MenuItem mnuDiam = new MenuItem();
	MenuItem mnuDegree = new MenuItem();
	MenuItem mnuRough = new MenuItem();
}
