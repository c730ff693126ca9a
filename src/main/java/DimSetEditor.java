/**
 * Редактор размера: первая точка, вторая точка, координаты текста
 * @see DimEditor
 */
public class DimSetEditor extends DimEditor {

  /**
   * Each point stays null until picked; onInit uses null to decide which step to resume.
   */
  public double[] start = null;
  public double[] end = null;
  public double[] insert = null;
  /**
   * Latest cursor position during text placement, read by drawCursor for the live preview.
   */
  public double[] insert1 = new double[3];

  private String fPoint   = "Первая точка";
  private String sPoint   = "Вторая точка";
  private String iPoint   = "Координаты текста";
  private int sign = 1;

  /**
   * Current step: 1 first point, 2 second point, 3 text position.
   */
  private byte mode = 1;

  double[] tmp = new double[3];
  double[] tmp1 = new double[3];
  double[] tmp2 = new double[3];

	public void onLButtonDw(int Flags, double[] p) {
		// Snapping adjusts p in place before it is copied, so stored points are the snapped ones.
		applyObjectSnap(p);

		if (mode == 1) {																				// 1 шаг
  		start = new double[3];
			Vectmatr.Vcopy(start, p);
      mode++;
      setStatusString(sPoint);
      return;
		}
    if (mode == 2) {																						// 2 шаг
      end = new double[3];
			Vectmatr.Vcopy(end, p);
      mode++;
      // The second point ends this pass normally; step 3 is set up only in onInit.
      onExit(0);
      return;
		}
		insert = new double[3];
		Vectmatr.Vcopy(insert, p);
    onExit(0);
  }

  public DimSetEditor(long ctxt, DimensionParam dim) {
    super(ctxt, dim);
  }

	public void onRButtonDw(int Flags, double[] p) {
		onExit(1);
	}

	public void onChar(char c) {
		if (c == 0x1B)
			onExit(1);
	}

	public void onInit() {
    double[] p;

  	// Resumes at the first point still missing.
  	if (start == null) {																		// 1 шаг
			setStatusString(fPoint);
      mode = 1;
      return;
    }
    if (end == null) {																			// 2 шаг
			setStatusString(sPoint);
      mode = 2;
      return;
    }

// нарисуем текст и пошлем его за курсором
    bCAD.setTformByView(ctxt);

    p = new double[3];
    // The text group is built at (-1000, -1000), and that point, after the view transform, becomes
    // the phantom move's starting point.
    p[0] = -1000; p[1] = -1000;
    DimensionDraw ds = new DimensionDraw(ctxt,dim);
    ds.clcang(0);
    obj = ds.text2grp(p, dim.dframe);
    frame_w = ds.frame_w;
    frame_h = ds.frame_h;
    bCAD.getTform(ctxt).tform_Vector(p,p,true);

    fm = new FantomMove(p);
    setEditTransf(fm);

    setEditObjects(bCAD.analyseGroup(ctxt,obj));

		setStatusString(iPoint);
    insert = new double[3];
    mode = 3;
	}

  /**
   * A non-zero flag (right click or Esc) clears only the current step's value, so Esc in step 2
   * drops end but keeps start.
   */
  void onExit(int Flags) {
    exit(Flags);

    if (Flags != 0) {
      switch (mode) {
      case 1:
        start = null;
        break;
      case 2:
        end = null;
        break;
      case 3:
        insert = null;
      }
    }

    // Removes the temporary text group so it is not left in the drawing.
    if (obj != -1) {
      bCAD.deleteObject(ctxt, obj);
      obj = -1;
    }

    // Wakes one thread waiting on o; the monitor must be held to call notify.
    synchronized (o) {
      o.notify();
    }

  }


	public void drawCursor(int x, int y) {
    Tform scl = bCAD.getScreenTform(ctxt);

  	setScale(scl);

    super.drawCursor(x, y);

    if (mode == 1)
      return;

    Tform v = bCAD.getViewTform(ctxt);

    // start goes through the view then screen transforms; adding 0.5 before the cast rounds
    // positive values, e.g. 12.6 becomes 13.
    v.tformVector(tmp, start);
    scl.tformVector(tmp, tmp);
    int s_x = (int) (tmp[0] + 0.5);
    int s_y = (int) (tmp[1] + 0.5);

    // рисуем линии фантомов
    if (mode == 2) {
      // dir HORIZ draws a horizontal phantom from start to the cursor's x, otherwise a vertical one
      // to its y.
      if (dir == HORIZ) {
        drawLine(s_x, s_y, x, s_y);
       } else {
        drawLine(s_x, s_y, s_x, y);
      }
      return;
    }

    v.tformVector(tmp1, end);
    scl.tformVector(tmp1, tmp1);

    v.tformVector(tmp2, insert1);
    scl.tformVector(tmp2, tmp2);

    new_dim(tmp, tmp1, tmp2,dir);

	}

	public void onMouseMove(int Flags, double[] p) {
      // fm stays null until onInit reaches step 3, so earlier mouse moves change nothing.
      if (fm != null) {
        fm.update(p);
        Vectmatr.vect_copy(insert1,p);
      }
	}

}
