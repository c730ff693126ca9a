/*
 * Dialog where the user types callout text, picks a side and a shelf style, then places the
 * callout. The Insert button hands these settings to a CalloutSetEditor, blocks until the editor's
 * exit notifies editor.o, then maps the picked points through the view transform and creates the
 * callout. The side and style are kept in one file and the text in another; both are loaded in the
 * constructor and saved on close or exit. The toolbar buttons carry numeric item data that picks
 * each action. The first activation registers the form as a root window, and closing undoes that
 * registration.
 */
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Clipboard;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.ToolBarButton;
import com.ms.win32.User32;

import java.util.StringTokenizer;

public class CalloutValueForm extends Form {
    private final String INIFILENAME = "Callout.ini";

    private final String INIFILENAME1 = "CalloutText.ini";

    private final String DELIM = "=";

    private final String ENDLINE = "\r\n";

    /**
     * Keys expected in this order on the first two lines of the settings file, and readINI checks
     * each line's key against this array by index.
     */
    private final String[] INIITEMS = { "Left", "TopStyle" };

    private long ctxt;

    private DimensionParam dim;

    /**
     * Starts at 0, outside 1..4, so the first setTopStyle call always differs from it and updates
     * the buttons.
     */
    private int topStyle = 0;

    private CalloutSetEditor editor = null;

    private boolean m_registered = false;

    /**
     * Set on first activation: true when this form registered its own handle, which onClosing must
     * then unregister.
     */
    private boolean m_topWindow;

    private boolean m_inited = false;

    Container components = new Container();

    com.ms.wfc.ui.ImageList imageList = new com.ms.wfc.ui.ImageList();

    com.ms.wfc.ui.ToolBar toolBar = new com.ms.wfc.ui.ToolBar();

    com.ms.wfc.ui.ToolBarButton butDel = new com.ms.wfc.ui.ToolBarButton();

    com.ms.wfc.ui.ToolBarButton butBackSlash = new com.ms.wfc.ui.ToolBarButton();

    com.ms.wfc.ui.ToolBarButton butPlusMin = new com.ms.wfc.ui.ToolBarButton();

    com.ms.wfc.ui.ToolBarButton butDiam = new com.ms.wfc.ui.ToolBarButton();

    com.ms.wfc.ui.ToolBarButton butDegree = new com.ms.wfc.ui.ToolBarButton();

    com.ms.wfc.ui.ToolBarButton butRough = new com.ms.wfc.ui.ToolBarButton();

    Edit edtData = new com.ms.wfc.ui.Edit();

    Button butInsert = new com.ms.wfc.ui.Button();

    Button butExit = new com.ms.wfc.ui.Button();

    com.ms.wfc.ui.ToolBarButton sep1 = new ToolBarButton();

    com.ms.wfc.ui.ToolBarButton sep2 = new ToolBarButton();

    com.ms.wfc.ui.ToolBarButton sep3 = new ToolBarButton();

    public com.ms.wfc.ui.ToolBarButton butCallLeft = new ToolBarButton();

    com.ms.wfc.ui.ToolBarButton butCallRight = new ToolBarButton();

    com.ms.wfc.ui.ToolBarButton sep4 = new ToolBarButton();

    com.ms.wfc.ui.ToolBarButton butNoTop = new ToolBarButton();

    com.ms.wfc.ui.ToolBarButton butAllTop = new ToolBarButton();

    com.ms.wfc.ui.ToolBarButton butAllUnd = new ToolBarButton();

    com.ms.wfc.ui.ToolBarButton butNoUnd = new ToolBarButton();

    /**
     * Writes the Left=<pushed> and TopStyle=<n> lines, then the edit text as it stands into the
     * second file. Any exception is ignored, and the writes after it are skipped.
     */
    private void writeINI() {
	try {
	    com.ms.wfc.io.File fil = com.ms.wfc.io.File.create(INIFILENAME);
	    fil.writeStringCharsAnsi(INIITEMS[0] + DELIM + butCallLeft.getPushed()
		    + ENDLINE);
	    fil.writeStringCharsAnsi(INIITEMS[1] + DELIM + topStyle + ENDLINE);
	    fil.close();

	    fil = com.ms.wfc.io.File.create(INIFILENAME1);
	    fil.writeStringCharsAnsi(edtData.getText());
	    fil.close();
	} catch (Exception ion) {
	}
    }

    private void readINI() {
	String fn = INIFILENAME;
	String[] lines = new String[INIITEMS.length];
	String[] left = new String[INIITEMS.length];
	String[] right = new String[INIITEMS.length];

	if (com.ms.wfc.io.File.exists(fn)) {
	    try {
		com.ms.wfc.io.File fil = com.ms.wfc.io.File.openRead(fn);
		String contents = fil.readStringCharsAnsi((int) fil.getLength());
		fil.close();

		// StringTokenizer treats \r and \n as separate delimiters, so blank lines are skipped and
		// only the first two non-empty lines are used. A file with fewer lines throws and ends in
		// the catch.
		StringTokenizer stlines = new StringTokenizer(contents, ENDLINE);
		for (int i = 0; i < INIITEMS.length; i++) {
		    lines[i] = stlines.nextToken();
		}

		StringTokenizer stline;
		for (int i = 0; i < INIITEMS.length; i++) {
		    stline = new StringTokenizer(lines[i], DELIM);
		    left[i] = stline.nextToken();
		    // A key out of order, such as TopStyle on the first line, drops the whole file and
		    // resets the style to 1 without touching the side buttons.
		    if (left[i].compareTo(INIITEMS[i]) != 0) {
			setTopStyle(-1);
			return;
		    }
		    right[i] = stline.nextToken();
		}

		// Boolean.valueOf yields true only for "true" in any case, so any other value selects the
		// right side. A non-numeric style throws, and the style resets to 1.
		boolean lpush = Boolean.valueOf(right[0]).booleanValue();
		int tstyle = Integer.valueOf(right[1]).intValue();

		setLeftCallOut(lpush);
		setTopStyle(tstyle);

	    } catch (Exception ion) {
		setTopStyle( -1);
		return;
	    }
	} else {
	    setTopStyle( -1);
	}
    }

    /**
     * Only the instance that registered the root window saves settings and unregisters. A top
     * window that is somehow unregistered by now is treated as fatal.
     */
    protected void onClosing(com.ms.wfc.core.CancelEvent e) {
	if (m_topWindow) {
	    if (!m_registered) {
		throw (new Error("Error in bCADForm"));
	    }
	    m_registered = false;

	    writeINI();

	    bCAD.unregisterRootWindow(getHandle());
	}
	super.onClosing(e);
    }

    public CalloutValueForm(long _lctxt) {
	super();
	initForm();

	ctxt = _lctxt;
	dim = new DimensionParam();
	editor = new CalloutSetEditor(ctxt, dim);

	// Left is the default side, which readINI replaces when the file parses.
	butCallLeft.setPushed(true);

	edtData.setText("");

	// собственно, вытаскиваются параметры
	readINI();
	readTextINI();

	// Paired with bCAD.fetchEditor in dispose.
	bCAD.holdEditor(ctxt);

    }

    /**
     * Restores the last edit text. If the file is missing or the read fails, the box keeps the
     * empty text set by the constructor.
     */
    private void readTextINI() {
	String fn = INIFILENAME1;

	if (com.ms.wfc.io.File.exists(fn)) {
	    try {
		com.ms.wfc.io.File fil = com.ms.wfc.io.File.openRead(fn);
		String contents = fil.readStringCharsAnsi((int) fil.getLength());
		edtData.setText(contents);
		fil.close();

	    } catch (Exception ion) {
		return;
	    }
	}
    }

    private void initForm() {
	IResourceManager resources = new ResourceManager(this,
	"CalloutValueForm");
	setText("Выноска");
	setAutoScaleBaseSize(new com.ms.wfc.ui.Point(5, 13));
	setBorderStyle(3);
	setClientSize(new com.ms.wfc.ui.Point(305, 163));
	setMaximizeBox(false);
	setMinimizeBox(false);
	setStartPosition(1);

	// imageList
	imageList.setImageSize(new com.ms.wfc.ui.Point(16, 15));
	imageList
	.setImageStream((com.ms.wfc.ui.ImageListStreamer) (resources
		.getObject("imageList_imageStream")));

	// butDel
	butDel.setImageIndex(5);
	// The item data holds the code that toolBar_buttonClick parses to pick an action. For each
	// button set here it equals the image index.
	butDel.setItemData("5");
	butDel.setToolTipText("Очистить поле ввода");

	// butBackSlash
	butBackSlash.setImageIndex(0);
	butBackSlash.setItemData("0");
	butBackSlash.setToolTipText("Backslash");

	// butPlusMin
	butPlusMin.setImageIndex(1);
	butPlusMin.setItemData("1");
	butPlusMin.setToolTipText("Плюс\\Минус");

	// butDiam
	butDiam.setImageIndex(2);
	butDiam.setItemData("2");
	butDiam.setToolTipText("Диаметр");

	// butDegree
	butDegree.setImageIndex(3);
	butDegree.setItemData("3");
	butDegree.setToolTipText("Градус");

	// butRough
	butRough.setImageIndex(4);
	butRough.setItemData("4");
	butRough.setToolTipText("Чистота");


	// edtData
	edtData.setDock(1);
	edtData.setLocation(new com.ms.wfc.ui.Point(0, 23));
	edtData.setSize(new com.ms.wfc.ui.Point(305, 104));
	edtData.setTabIndex(2);
	// This placeholder is replaced with an empty string in the constructor before the saved text
	// loads.
	edtData.setText("edit1");
	edtData.setMultiline(true);
	edtData.setScrollBars(3);
	edtData.setWordWrap(false);

	// butInsert
	butInsert.setAnchor(2);
	butInsert.setLocation(new com.ms.wfc.ui.Point(69, 136));
	butInsert.setSize(new com.ms.wfc.ui.Point(75, 23));
	butInsert.setTabIndex(0);
	butInsert.setText("Вставить");
	butInsert.addOnClick(new com.ms.wfc.core.EventHandler(this,
		"butInsert_click"));

	// butExit
	butExit.setAnchor(2);
	butExit.setLocation(new com.ms.wfc.ui.Point(157, 136));
	butExit.setSize(new com.ms.wfc.ui.Point(75, 23));
	butExit.setTabIndex(1);
	butExit.setText("Выход");
	butExit.addOnClick(new com.ms.wfc.core.EventHandler(this, "butExit_click"));

	// sep1
	sep1.setStyle(3);

	sep2.setStyle(3);
	sep3.setStyle(3);

	butCallLeft.setImageIndex(6);
	butCallLeft.setItemData("6");
	butCallLeft.setToolTipText("Левое расположение выноски");

	butCallRight.setImageIndex(7);
	butCallRight.setItemData("7");
	butCallRight.setToolTipText("Правое расположение выноски");

	// sep4
	sep4.setStyle(3);


	butNoTop.setImageIndex(8);
	butNoTop.setItemData("8");
	butNoTop.setToolTipText("Одна строка над полкой");

	butAllTop.setImageIndex(9);
	butAllTop.setItemData("9");
	butAllTop.setToolTipText("Все строки над полкой");


	butAllUnd.setImageIndex(10);
	butAllUnd.setItemData("10");
	butAllUnd.setToolTipText("Все строки с полкой");


	butNoUnd.setImageIndex(11);
	butNoUnd.setItemData("11");
	butNoUnd.setToolTipText("Без полки");

	// toolBar
	toolBar.setSize(new com.ms.wfc.ui.Point(305, 23));
	toolBar.setTabIndex(3);
	toolBar
	.setButtons(new com.ms.wfc.ui.ToolBarButton[] { butDel, sep1,
		butBackSlash, butPlusMin, butDiam, butDegree,
		butRough, sep2, sep3,
		butCallLeft, butCallRight, sep4,
		butNoTop, butAllTop, butAllUnd, butNoUnd });
	toolBar.setDivider(false);
	toolBar.setDropDownArrows(true);
	toolBar.setImageList(imageList);
	toolBar.setShowToolTips(true);
	toolBar
	.addOnButtonClick(new com.ms.wfc.ui.ToolBarButtonClickEventHandler(
		this, "toolBar_buttonClick"));


	setNewControls(new com.ms.wfc.ui.Control[] { butExit, butInsert,
		edtData, toolBar });
    }

    private void copyTo(String s) {
	// 194 = EM_REPLACESEL: insert the string at the caret, undoable
	User32.SendMessage(edtData.getHandle(), 194, 1, s);

    }

    private void toolBar_buttonClick(Object sender,
	    com.ms.wfc.ui.ToolBarButtonClickEvent tbcevent) {

	int cod = Integer.valueOf( (String) tbcevent.button.getItemData())
	.intValue();

	// Codes 0 to 4 insert fixed sequences at the caret, 5 copies the whole text to the clipboard
	// and clears the box, 6 and 7 choose the side, and 8 to 11 map to styles 1 to 4.
	switch (cod) {
	case 0:
	    copyTo("\\\\");
	    break;
	case 1:
	    copyTo("\\2");
	    break;
	case 2:
	    copyTo("\\0");
	    break;
	case 3:
	    copyTo("°");
	    break;
	case 4:
	    copyTo("\\3");
	    break;
	case 5:
	    // just cut
	    Clipboard.setDataObject(edtData.getText());

	    edtData.clear();

	    break;
	case 6:
	    setLeftCallOut(true);
	    break;
	case 7:
	    setLeftCallOut(false);
	    break;
	case 8:
	    setTopStyle(DimensionDraw.CALLOUT_NOALLTOP);
	    break;
	case 9:
	    setTopStyle(DimensionDraw.CALLOUT_ALLTOP);
	    break;
	case 10:
	    setTopStyle(DimensionDraw.CALLOUT_ALLUNDERLINE);
	    break;
	case 11:
	    setTopStyle(DimensionDraw.CALLOUT_NOSHELF);
	    break;
	default:
	}
    }

    /**
     * Keeps the two side buttons mutually exclusive, and does nothing when the left button already
     * matches b.
     */
    private void setLeftCallOut(boolean b) {
	if(butCallLeft.getPushed() != b) {
	    butCallLeft.setPushed(b);
	    butCallRight.setPushed(!b);

	}
    }

    protected void onActivate(com.ms.wfc.core.Event e) {
	butInsert.focus();
	super.onActivate(e);
	// Activation repeats on every focus change, so m_inited limits this registration to the first
	// activation.
	if (m_inited) {
	    return;
	}

	if (m_registered) {
	    m_topWindow = false;
	} else {
	    m_topWindow = true;
	    m_registered = true;
	    bCAD.registerRootWindow(getHandle());
	}
	m_inited = true;
    }

    /**
     * The main entry point for the application.
     *
     * @param args Array of parameters passed to the application via the command
     * line.
     */
    public static void main(String[] args) {
	Application.run(new CalloutValueForm(1976L));
    }

    public void dispose() {
	bCAD.fetchEditor(ctxt);
	super.dispose();
	components.dispose();
    }


    private void butInsert_click(Object sender, com.ms.wfc.core.Event e) {
	hide();
	// The editor's drawCursor negates the shelf only for LEFT.
	int side = editor.RIGHT;
	if(butCallLeft.getPushed())
	    side = editor.LEFT;
	editor.setDirection(side);
	editor.setTopStyle(topStyle);

	editor.setStrings(edtData.getLines());

	editor.runEditor();

	// Blocks this thread until the editor's onExit notifies editor.o. An exception from the wait
	// is ignored, and processing goes on.
	try {
	    synchronized (editor.o) {
		editor.o.wait();
	    }
	} catch (Exception ion) {}

	// insert is null after the editor exits with a nonzero code, so no callout is created.
	if (editor.insert != null) {
	    // надо установить текущую tform
	    double[] mcs_pt = new double[3];
	    double[] mcsleader = new double[3];

	    bCAD.setTformByView(ctxt);
	    Tform tf = bCAD.getTform(ctxt);

	    tf.tformVector(mcs_pt, editor.base);
	    tf.tformVector(mcsleader, editor.insert);
	    // The leader end takes the base point's z, so both ends lie at one depth in model
	    // coordinates.
	    mcsleader[2] = mcs_pt[2];

	    // сохранение результатов...
	    editor.insert = null;
	    // Clearing both points readies the shared editor for the next insertion.
	    editor.base = null;
	    DimensionDraw ddr = new DimensionDraw(ctxt, dim);
	    ddr.createCallOut(mcs_pt, mcsleader, edtData.getLines(), side, topStyle);
	    bCAD.fixState(ctxt, 0);

	}
	show();
    }

    private void butExit_click(Object sender, com.ms.wfc.core.Event e) {
	// Saves the settings and unregisters here before Application.exit ends the application.
	writeINI();
	bCAD.unregisterRootWindow(getHandle());
	Application.exit();
    }

    // 1 - 4
    private void setTopStyle(int tstyle) {
	// A repeated value returns early without touching the buttons. Out-of-range input, which
	// readINI passes as -1 to reset, forces style 1 unless it already is 1. For example, from the
	// initial 0, setTopStyle(-1) pushes only butNoTop and sets topStyle to 1.
	if(topStyle == tstyle)
	    return;

	boolean[] push = new boolean[4];

	if(tstyle > push.length || tstyle < 1) {
	    if(topStyle == 1) {
		return;
	    }
	    else {
		push[0] = true;
		topStyle = 1;
	    }
	}
	else {
	    push[tstyle - 1] = true;
	    topStyle = tstyle;
	}
	butNoTop.setPushed(push[0]);
        butAllTop.setPushed(push[1]);
        butAllUnd.setPushed(push[2]);
        butNoUnd.setPushed(push[3]);
    }
}
