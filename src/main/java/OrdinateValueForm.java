/*
 * Dialog of the ordinate sign. OK hides the form, picks the zero point with a PointSelEditor, then
 * for each measured point takes its height above the zero point from DimensionDraw.getOrdinate,
 * lets the user place the sign with an OrdinateSignEditor and draws it with drawOrdinateSign. When
 * the query flag from the options dialog is set, the value and caption are shown for editing
 * first, and the next OK places the sign. A right click or Esc in an editor ends the loop. The
 * first activation registers the form as a root window, and closing undoes that registration.
 */
import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;

public class OrdinateValueForm extends Form
{
	private final String MAIN_OK = "Поставить";
	private final String EDIT_OK = "OK";
	private final String MAIN_CANCEL = "Выход";
	private final String EDIT_CANCEL = "Отмена";

	private long ctxt;
	private OrdinateSignDim sign = new OrdinateSignDim();
	private int dialogPrec = DimensionConst.getDialogPrec();
	private boolean query = false;

	/**
	 * The zero point stays set while signs are placed; a non-null point is a measured point whose
	 * text waits for the second OK.
	 */
	private double[] zero = null;
	private double[] point = null;
	private PointSelEditor pointEditor = null;

	private boolean m_registered = false;
	private boolean m_topWindow;
	private boolean m_inited = false;

	Container components = new Container();
	GroupBox groupBox1 = new GroupBox();
	Label label1 = new Label();
	Label label2 = new Label();
	Edit edtVal = new Edit();
	Edit edtCap = new Edit();
	Button butOK = new Button();
	Button butOpt = new Button();
	Button butCancel = new Button();

	public OrdinateValueForm(long ctx)
	{
		this.initForm();

		this.ctxt = ctx;
		this.pointEditor = new PointSelEditor(ctxt);
		this.setMain(true);
		bCAD.holdEditor(ctxt);
	}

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

	public void dispose()
	{
		bCAD.fetchEditor(this.ctxt);
		super.dispose();
		components.dispose();
	}

	private void initForm()
	{
		this.setText("Знак ординаты");
		this.setAutoScaleBaseSize(new Point(5, 13));
		this.setBorderStyle(3);
		this.setClientSize(new Point(264, 116));
		this.setMaximizeBox(false);
		this.setMinimizeBox(false);
		this.setStartPosition(1);

		groupBox1.setLocation(new Point(4, 0));
		groupBox1.setSize(new Point(256, 76));
		groupBox1.setTabIndex(3);
		groupBox1.setTabStop(false);
		groupBox1.setText("");

		label1.setLocation(new Point(8, 20));
		label1.setSize(new Point(72, 16));
		label1.setText("Значение");

		edtVal.setLocation(new Point(84, 18));
		edtVal.setSize(new Point(164, 20));
		edtVal.setTabIndex(0);
		edtVal.setText("");

		label2.setLocation(new Point(8, 48));
		label2.setSize(new Point(72, 16));
		label2.setText("Подпись");

		edtCap.setLocation(new Point(84, 46));
		edtCap.setSize(new Point(164, 20));
		edtCap.setTabIndex(1);
		edtCap.setText("");

		butOK.setLocation(new Point(4, 84));
		butOK.setSize(new Point(80, 24));
		butOK.setTabIndex(0);
		butOK.addOnClick(new EventHandler(this, "butOK_click"));

		butOpt.setLocation(new Point(92, 84));
		butOpt.setSize(new Point(80, 24));
		butOpt.setTabIndex(1);
		butOpt.setText("Параметры");
		butOpt.addOnClick(new EventHandler(this, "butOpt_click"));

		butCancel.setLocation(new Point(180, 84));
		butCancel.setSize(new Point(80, 24));
		butCancel.setTabIndex(2);
		butCancel.addOnClick(new EventHandler(this, "butCancel_click"));

		this.setNewControls(new Control[] {butCancel, butOpt, butOK, groupBox1});
		groupBox1.setNewControls(new Control[] {edtCap, label2, edtVal, label1});
	}

	/**
	 * true selects picking mode, with empty disabled boxes; false selects edit mode.
	 */
	private void setMain(boolean bool)
	{
		butOK.setText(bool ? MAIN_OK : EDIT_OK);
		butCancel.setText(bool ? MAIN_CANCEL : EDIT_CANCEL);
		if(bool)
		{
			edtVal.setText("");
			edtCap.setText("");
		}
		edtVal.setEnabled(!bool);
		edtCap.setEnabled(!bool);
		edtVal.setBackColor(bool ? Color.CONTROL : Color.WINDOW);
		edtCap.setBackColor(bool ? Color.CONTROL : Color.WINDOW);
		butOpt.setEnabled(bool);
	}

	private void butOK_click(Object sender, Event e)
	{
		this.hide();
		this.createSigns();
		this.show();
	}

	/**
	 * Runs the point editor with the caption; false when the user cancelled it.
	 */
	private boolean selectPoint(String caption)
	{
		pointEditor.caption = caption;
		pointEditor.runEditor();
		this.waitEditor(pointEditor.o);
		return pointEditor.point != null;
	}

	private void createSigns()
	{
		while(true)
		{
			if(this.point == null)
			{
				if(this.zero == null)
				{
					pointEditor.zero = null;
					if(!selectPoint("Нулевая точка"))
						break;
					this.zero = new double[3];
					pointEditor.getPoint(this.zero);
					pointEditor.setZero(this.zero);
				}
				if(!selectPoint("Точка ординаты"))
					break;
				this.point = new double[3];
				pointEditor.getPoint(this.point);
				sign.val = DimensionDraw.getOrdinate(ctxt, zero, point);
				if(this.query)
				{
					edtVal.setText(sign.val);
					edtCap.setText(sign.cap == null ? "" : sign.cap);
					this.setMain(false);
					return;
				}
			}
			else
			{
				sign.val = edtVal.getText();
				sign.cap = edtCap.getText();
				this.setMain(true);
			}

			OrdinateSignEditor editor = new OrdinateSignEditor(ctxt, sign, point);
			editor.runEditor();
			this.waitEditor(editor.o);
			if(editor.insertPoint == null)
				break;

			DimensionDraw.drawOrdinateSign(ctxt, sign, point, editor.insertPoint);
			bCAD.fixState(ctxt, 0);
			this.point = null;
		}
		this.point = this.zero = null;
		this.setMain(true);
	}

	private void butOpt_click(Object sender, Event e)
	{
		OrdinateOptForm opt = new OrdinateOptForm(dialogPrec);
		opt.setParam(sign);
		opt.setQuery(query);
		if(opt.showDialog() == DialogResult.OK)
		{
			sign = opt.getParam();
			query = opt.getQuery();
		}
		opt.dispose();
	}

	/**
	 * With no point pending, Cancel leaves the application; otherwise it drops the point.
	 */
	private void butCancel_click(Object sender, Event e)
	{
		if(this.point == null)
		{
			bCAD.unregisterRootWindow(this.getHandle());
			Application.exit();
		}
		else
		{
			this.point = this.zero = null;
			this.setMain(true);
		}
	}

	protected void onActivate(Event e)
	{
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

	protected void onClosing(CancelEvent e)
	{
		if(m_topWindow)
		{
			if(!m_registered)
				throw new Error("Error in bCADForm");
			m_registered = false;
			bCAD.unregisterRootWindow(this.getHandle());
		}
		super.onClosing(e);
	}
}
