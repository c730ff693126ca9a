/*
 * Builds and shows a fixed-size dialog of dimension-tool settings laid out with the WFC library.
 * The constructor hands all setup to initForm, which first gives each control its caption,
 * position, size, tab index and, for the picture boxes, an icon from the form's resources. It then
 * attaches each control to its parent through setNewControls, forming the nesting form, group
 * boxes, panels, radio buttons. Only main and dispose act on the form after that, so the class
 * holds no state beyond its controls and the components container.
 */
import cbut.BreakLine;
import cbut.ColorButton;

import com.ms.wfc.app.Application;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;

public class DimOption extends Form {
  /**
   * Holds no components in the shown code and is only disposed in dispose, after the form itself.
   */
  Container components = new Container();
  GroupBox groupBox1 = new GroupBox();
  GroupBox groupBox2 = new GroupBox();
  GroupBox groupBox3 = new GroupBox();
  GroupBox groupBox4 = new GroupBox();
  GroupBox groupBox5 = new GroupBox();
  GroupBox groupBox6 = new GroupBox();
  /**
   * The two colour buttons and label1/label2 end up inside groupBox5, one row for text ("Текста")
   * and one for lines ("Линий").
   */
  ColorButton colorButton1 = new ColorButton();
  ColorButton colorButton2 = new ColorButton();
  Label label1 = new Label();
  Label label2 = new Label();
  CheckBox checkBox1 = new CheckBox();
  CheckBox checkBox2 = new CheckBox();
  CheckBox checkBox3 = new CheckBox();
  CheckBox checkBox4 = new CheckBox();
  /**
   * Placed at y 280 and 304 wide, it spans the form between the option check boxes above and the
   * OK/Cancel row below.
   */
  BreakLine breakLine1 = new BreakLine();
  CheckBox checkBox5 = new CheckBox();
  Button button1 = new Button();
  Button button2 = new Button();
  Edit edit1 = new Edit();
  Edit edit2 = new Edit();
  Edit edit3 = new Edit();
  PictureBox pictureBox1 = new PictureBox();
  PictureBox pictureBox2 = new PictureBox();
  PictureBox pictureBox3 = new PictureBox();
  /**
   * Holds radioButton1 to radioButton5 as one column inside groupBox2, separate from panel2's
   * column of radioButton6 to radioButton10.
   */
  Panel panel1 = new Panel();
  RadioButton radioButton1 = new RadioButton();
  RadioButton radioButton2 = new RadioButton();
  RadioButton radioButton3 = new RadioButton();
  RadioButton radioButton4 = new RadioButton();
  RadioButton radioButton5 = new RadioButton();
  Panel panel2 = new Panel();
  RadioButton radioButton6 = new RadioButton();
  RadioButton radioButton7 = new RadioButton();
  RadioButton radioButton8 = new RadioButton();
  RadioButton radioButton9 = new RadioButton();
  RadioButton radioButton10 = new RadioButton();
  PictureBox pictureBox4 = new PictureBox();
  PictureBox pictureBox5 = new PictureBox();
  PictureBox pictureBox6 = new PictureBox();
  PictureBox pictureBox7 = new PictureBox();
  PictureBox pictureBox8 = new PictureBox();
  Label label3 = new Label();
  Label label4 = new Label();
  PictureBox pictureBox9 = new PictureBox();

  /**
   * All construction work happens in initForm, so a new instance is fully laid out once the
   * constructor returns.
   */
  public DimOption() {
    initForm();
  }

  private void initForm() {
    //{{INIT_CONTROLS
    IResourceManager resources = new ResourceManager(this, "DimOption");
    // Window caption, meaning roughly "measurement tool settings".
    setText("Установки инструментов измерения");
    setAutoScaleBaseSize(new Point(5, 13));
    setBorderStyle(3);
    // The client area is 324 by 325; every location set below is relative to the parent chosen
    // later in setNewControls, not necessarily to the form.
    setClientSize(new Point(324, 325));
    setMaximizeBox(false);
    setMinimizeBox(false);
    setStartPosition(1);
    // The form uses two columns, the left at x 8 and the right at x 184; groupBox1 ("Размеры") is
    // the top-left box.
    groupBox1.setLocation(new Point(8, 0));
    groupBox1.setSize(new Point(166, 112));
    groupBox1.setTabIndex(0);
    groupBox1.setTabStop(false);
    groupBox1.setText("Размеры");
    groupBox2.setLocation(new Point(184, 0));
    groupBox2.setSize(new Point(128, 156));
    groupBox2.setTabIndex(1);
    groupBox2.setTabStop(false);
    groupBox2.setText("Стрелки");
    groupBox3.setLocation(new Point(8, 116));
    groupBox3.setSize(new Point(84, 60));
    groupBox3.setTabIndex(3);
    groupBox3.setTabStop(false);
    groupBox3.setText("Стиль");
    groupBox4.setLocation(new Point(96, 116));
    groupBox4.setSize(new Point(78, 60));
    // groupBox4 gets tab index 2 and groupBox3 gets 3, so tabbing reaches the right-hand
    // "Отклонения" box before the left-hand "Стиль" box.
    groupBox4.setTabIndex(2);
    groupBox4.setTabStop(false);
    groupBox4.setText("Отклонения");
    groupBox5.setLocation(new Point(8, 180));
    groupBox5.setSize(new Point(168, 80));
    groupBox5.setTabIndex(4);
    groupBox5.setTabStop(false);
    groupBox5.setText("Цвет");
    groupBox6.setLocation(new Point(184, 160));
    groupBox6.setSize(new Point(128, 100));
    groupBox6.setTabIndex(5);
    groupBox6.setTabStop(false);
    groupBox6.setText("Текст");
    // Within a container the lower rows often get the smaller tab index (colorButton2 is 0,
    // colorButton1 is 1), so tab order here runs against the visual order.
    colorButton1.setLocation(new Point(56, 20));
    colorButton1.setSize(new Point(98, 21));
    colorButton1.setTabIndex(1);
    colorButton1.setText("colorButton1");
    colorButton2.setLocation(new Point(56, 48));
    colorButton2.setSize(new Point(98, 21));
    colorButton2.setTabIndex(0);
    colorButton2.setText("colorButton1");
    label1.setLocation(new Point(8, 24));
    label1.setSize(new Point(48, 13));
    label1.setTabIndex(3);
    label1.setTabStop(false);
    label1.setText("Текста");
    label1.setAutoSize(true);
    label2.setLocation(new Point(8, 51));
    label2.setSize(new Point(48, 13));
    label2.setTabIndex(2);
    label2.setTabStop(false);
    label2.setText("Линий");
    label2.setAutoSize(true);
    checkBox1.setLocation(new Point(8, 264));
    checkBox1.setSize(new Point(168, 16));
    checkBox1.setTabIndex(8);
    checkBox1.setText("Короткие выносные линии");
    // Starts disabled; nothing in this class enables it.
    checkBox2.setEnabled(false);
    checkBox2.setLocation(new Point(188, 264));
    checkBox2.setSize(new Point(120, 16));
    checkBox2.setTabIndex(6);
    checkBox2.setText("В масштабе");
    checkBox3.setLocation(new Point(8, 20));
    checkBox3.setSize(new Point(64, 16));
    checkBox3.setTabIndex(1);
    checkBox3.setText("Верхнее");
    checkBox4.setLocation(new Point(8, 36));
    checkBox4.setSize(new Point(64, 16));
    checkBox4.setTabIndex(0);
    checkBox4.setText("Нижнее");
    breakLine1.setLocation(new Point(8, 280));
    breakLine1.setSize(new Point(304, 8));
    breakLine1.setTabIndex(9);
    breakLine1.setTabStop(false);
    breakLine1.setText("breakLine1");
    checkBox5.setLocation(new Point(8, 296));
    checkBox5.setSize(new Point(96, 16));
    checkBox5.setTabIndex(7);
    checkBox5.setText("Запрашивать");
    button1.setLocation(new Point(140, 292));
    button1.setSize(new Point(76, 27));
    button1.setTabIndex(11);
    button1.setText("OK");
    button2.setLocation(new Point(226, 292));
    button2.setSize(new Point(76, 27));
    button2.setTabIndex(10);
    button2.setText("Отменить");
    // The three edits sit at y 20, 48 and 76 inside groupBox1, a 28-pixel step, each beside one of
    // pictureBox1 to pictureBox3.
    edit1.setLocation(new Point(64, 20));
    edit1.setSize(new Point(75, 20));
    edit1.setTabIndex(2);
    edit1.setText("edit1");
    edit2.setLocation(new Point(64, 48));
    edit2.setSize(new Point(75, 20));
    edit2.setTabIndex(1);
    edit2.setText("edit1");
    edit3.setLocation(new Point(64, 76));
    edit3.setSize(new Point(75, 20));
    edit3.setTabIndex(0);
    edit3.setText("edit1");
    // Icons are loaded here rather than in field initialisers because the resource manager only
    // exists inside initForm.
    pictureBox1.setLocation(new Point(26, 20));
    pictureBox1.setSize(new Point(32, 24));
    pictureBox1.setTabIndex(5);
    pictureBox1.setTabStop(false);
    pictureBox1.setText("pictureBox1");
    pictureBox1.setImage((Icon)resources.getObject("pictureBox1_image"));
    pictureBox2.setLocation(new Point(26, 50));
    pictureBox2.setSize(new Point(32, 24));
    pictureBox2.setTabIndex(4);
    pictureBox2.setTabStop(false);
    pictureBox2.setText("pictureBox1");
    pictureBox2.setImage((Icon)resources.getObject("pictureBox2_image"));
    pictureBox3.setLocation(new Point(24, 76));
    pictureBox3.setSize(new Point(32, 24));
    pictureBox3.setTabIndex(3);
    pictureBox3.setTabStop(false);
    pictureBox3.setText("pictureBox1");
    pictureBox3.setImage((Icon)resources.getObject("pictureBox3_image"));
    // Positioned inside groupBox2; at 120 high it fits exactly five radio rows at y 8, 32, 56, 80
    // and 104, since the last row ends at 104 + 16 = 120.
    panel1.setLocation(new Point(24, 26));
    panel1.setSize(new Point(24, 120));
    panel1.setTabIndex(1);
    panel1.setText("panel1");
    radioButton1.setLocation(new Point(0, 8));
    radioButton1.setSize(new Point(20, 16));
    radioButton1.setTabIndex(4);
    radioButton1.setTabStop(true);
    radioButton1.setText(" ");
    // The top entry of the left column is the default choice.
    radioButton1.setChecked(true);
    radioButton2.setLocation(new Point(0, 32));
    radioButton2.setSize(new Point(20, 16));
    radioButton2.setTabIndex(3);
    radioButton2.setText(" ");
    radioButton3.setLocation(new Point(0, 56));
    radioButton3.setSize(new Point(20, 16));
    radioButton3.setTabIndex(2);
    radioButton3.setText(" ");
    radioButton4.setLocation(new Point(0, 80));
    radioButton4.setSize(new Point(20, 16));
    radioButton4.setTabIndex(1);
    radioButton4.setText(" ");
    radioButton5.setLocation(new Point(0, 104));
    radioButton5.setSize(new Point(20, 16));
    radioButton5.setTabIndex(0);
    radioButton5.setText(" ");
    // Mirrors panel1 at x 86; its buttons are declared bottom to top, so radioButton10 is the top
    // row and the checked one.
    panel2.setLocation(new Point(86, 26));
    panel2.setSize(new Point(24, 120));
    panel2.setTabIndex(0);
    panel2.setText("panel1");
    // Every button in this column is created disabled.
    radioButton6.setEnabled(false);
    radioButton6.setLocation(new Point(0, 104));
    radioButton6.setSize(new Point(20, 16));
    radioButton6.setTabIndex(0);
    radioButton6.setText(" ");
    radioButton7.setEnabled(false);
    radioButton7.setLocation(new Point(0, 80));
    radioButton7.setSize(new Point(20, 16));
    radioButton7.setTabIndex(1);
    radioButton7.setText(" ");
    radioButton8.setEnabled(false);
    radioButton8.setLocation(new Point(0, 56));
    radioButton8.setSize(new Point(20, 16));
    radioButton8.setTabIndex(2);
    radioButton8.setText(" ");
    radioButton9.setEnabled(false);
    radioButton9.setLocation(new Point(0, 32));
    radioButton9.setSize(new Point(20, 16));
    radioButton9.setTabIndex(3);
    radioButton9.setText(" ");
    radioButton10.setEnabled(false);
    radioButton10.setLocation(new Point(0, 8));
    radioButton10.setSize(new Point(20, 16));
    radioButton10.setTabIndex(4);
    radioButton10.setTabStop(true);
    radioButton10.setText(" ");
    radioButton10.setChecked(true);
    // The icons sit at x 48 between the two columns; each is 2 pixels below its radio row, e.g.
    // panel top 26 plus row y 8 gives 34, while pictureBox4 is at 36.
    pictureBox4.setLocation(new Point(48, 36));
    pictureBox4.setSize(new Point(32, 16));
    pictureBox4.setTabIndex(8);
    pictureBox4.setTabStop(false);
    pictureBox4.setText("pictureBox4");
    pictureBox4.setImage((Icon)resources.getObject("pictureBox4_image"));
    pictureBox5.setLocation(new Point(48, 60));
    pictureBox5.setSize(new Point(32, 16));
    pictureBox5.setTabIndex(7);
    pictureBox5.setTabStop(false);
    pictureBox5.setText("pictureBox4");
    pictureBox5.setImage((Icon)resources.getObject("pictureBox5_image"));
    pictureBox6.setLocation(new Point(48, 84));
    pictureBox6.setSize(new Point(32, 16));
    pictureBox6.setTabIndex(6);
    pictureBox6.setTabStop(false);
    pictureBox6.setText("pictureBox4");
    pictureBox6.setImage((Icon)resources.getObject("pictureBox6_image"));
    pictureBox7.setLocation(new Point(48, 108));
    pictureBox7.setSize(new Point(32, 16));
    pictureBox7.setTabIndex(5);
    pictureBox7.setTabStop(false);
    pictureBox7.setText("pictureBox4");
    pictureBox7.setImage((Icon)resources.getObject("pictureBox7_image"));
    pictureBox8.setLocation(new Point(48, 132));
    pictureBox8.setSize(new Point(32, 16));
    pictureBox8.setTabIndex(2);
    pictureBox8.setTabStop(false);
    pictureBox8.setText("pictureBox4");
    pictureBox8.setImage((Icon)resources.getObject("pictureBox8_image"));
    // Column headers above the two radio columns, "Размеры" over panel1 and "Выноски" over panel2.
    label3.setLocation(new Point(8, 16));
    label3.setSize(new Point(48, 13));
    label3.setTabIndex(4);
    label3.setTabStop(false);
    label3.setText("Размеры");
    label3.setAutoSize(true);
    label4.setLocation(new Point(74, 16));
    label4.setSize(new Point(48, 13));
    label4.setTabIndex(3);
    label4.setTabStop(false);
    label4.setText("Выноски");
    label4.setAutoSize(true);
    // No image is assigned to this box here, unlike pictureBox1 to pictureBox8.
    pictureBox9.setLocation(new Point(52, 152));
    pictureBox9.setSize(new Point(32, 8));
    pictureBox9.setTabIndex(9);
    pictureBox9.setTabStop(false);
    pictureBox9.setText("pictureBox9");
    // Lists the form's direct children; each array is in reverse of the visual top-to-bottom
    // order, and moving a control to another array changes what its coordinates are measured from.
    this.setNewControls(new Control[] {button2, button1, checkBox5, breakLine1, checkBox2, checkBox1, groupBox6, groupBox5, groupBox4, groupBox3, groupBox2, groupBox1});
    groupBox1.setNewControls(new Control[]{pictureBox3, pictureBox2, pictureBox1, edit3, edit2, edit1});
    // groupBox2 contains the two panels, so the radio buttons are nested three levels deep.
    groupBox2.setNewControls(new Control[]{pictureBox9, label4, label3, pictureBox8, pictureBox7, pictureBox6, pictureBox5, pictureBox4, panel2, panel1});
    groupBox4.setNewControls(new Control[]{checkBox4, checkBox3});
    groupBox5.setNewControls(new Control[]{label2, label1, colorButton2, colorButton1});
    panel1.setNewControls(new Control[]{radioButton5, radioButton4, radioButton3, radioButton2, radioButton1});
    panel2.setNewControls(new Control[]{radioButton10, radioButton9, radioButton8, radioButton7, radioButton6});
    //}}
  }

  /**
   *  The main entry point for the application.
   *
   * @param  args  Command Line Arguments
   */
  public static void main(String[] args) {
    // Creates the dialog and runs the application message loop with it as the main form until it
    // closes.
    Application.run(new DimOption());
  }

  /**
   * Releases the form and its controls first, then the components container.
   */
  public void dispose() {
    super.dispose();
    this.components.dispose();
  }
}
