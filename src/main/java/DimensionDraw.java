/*
 * Builds dimension annotations in a bCAD drawing context: linear, aligned, angular, radial and
 * diameter dimensions, leader callouts and ordinate level marks. Every instance method reads its
 * styling from the shared DimensionParam `dim` and draws into `ctxt`. A dimension method places
 * its text with text2grp, which calls txt_frame and leaves the text block size in frame_w and
 * frame_h. The method then uses that size to cut or extend dimension lines, adds arrows through
 * arr2grp, and wraps the entity ids into one bCAD group. Text rotation is shared state: clcang
 * caches txta, csa and sna, which text2grp, txt_frame and arc2grp read, so clcang must run before
 * text2grp.
 */
import com.ms.wfc.io.MemoryStream;

//**************************************************************************
//*  Класс отображения (только отображения) размеров.
//*  Все параметры размеров берутся из DimensionParam.
//*
//**************************************************************************

public class DimensionDraw {

    /**
     * HORIZ and VERT serve two roles: as dimType for new_dim and getDimText, and as the value of
     * dim.text that selects how text is oriented and whether dimension lines are broken around it.
     */
    public static final int HORIZ         = 1;
    public static final int VERT          = 2;
    // константы вида стрелок
    public static final int          dim_farr=0;
    /**
     * These arrow codes, dim_farr above through dim_none, are the values arr2grp switches on.
     */
    public static final int          dim_larr=1;
    public static final int          dim_dot=2;
    public static final int          dim_tick=3;
    public static final int          dim_none=4;
    // константы вида рамки
    public static final int          dim_nfrm=0;
    /**
     * Frame codes are passed to txt_frame as its last argument: 1 draws a rectangle, 2 a box with
     * rounded ends, 3 a circle, and 0 (dim_nfrm) draws nothing.
     */
    public static final int          dim_bfrm=1;
    public static final int          dim_rfrm=2;
    public static final int          dim_cfrm=3;
    public static final int          dim_ANSI=0;
    public static final int          dim_GOST=1;
    // тип выноски радиуса
    public static final int dim_radius1 = 3;
    public static final int dim_radius2 = 4;
    // тип полки выноски
    public static final int CALLOUT_NOALLTOP = 1;
    public static final int CALLOUT_ALLTOP   = 2;
    public static final int CALLOUT_ALLUNDERLINE = 3;
    public static final int CALLOUT_NOSHELF = 4;

    /**
     * Replaced by setDim. Each drawing call reads sizes, colours, arrow type and text strings from
     * it at call time.
     */
    DimensionParam dim; //текущие параметры размера
    /**
     * Drawing context handed to every bCAD call made by the instance methods.
     */
    public long ctxt;   //контекст bCAD

    public final double mth_pi=Math.PI;      // пи
    public final double mth_pi2=Math.PI*0.5; // пи/2
    public final double mth_pi4=Math.PI*0.25;// пи/4
    public final double mth_2pi=Math.PI*2.;  // 2*пи
    /**
     * Scales dimArr into the length of one arm of a 45° tick, and is the sine and cosine used by
     * _tick.
     */
    public final double cosPi4 =Math.cos(mth_pi4); // cos(pi/4)

    /**
     * Written only by clcang. Holds the text direction used to lay out the text and its frame.
     */
    private double csa; //cos(txta)
    private double sna; //sin(txta)
    private double txta; //угол наклона текста

    /**
     * Width of the text block from the last text2grp call. txt_frame widens it for rounded frames,
     * and it is reset to 0 together with frame_h when no text entity was created.
     */
    public double frame_w=0; //размеры рамки, занятой текстом
    /**
     * Set by txt_frame to the text height; a circular frame replaces it with frame_w. The callers
     * read both values right after text2grp to size gaps in dimension lines.
     */
    public double frame_h=0;

    public DimensionDraw(long ctxt, DimensionParam dim) {
        this.ctxt = ctxt;
        this.dim = dim;
    }

    /**
     * Draws an angular dimension between the rays center→p1 and center→p2, with its arc passing
     * through textPos. Returns the group id, built from a MemoryStream of entity ids.
     */
    public int new_angle(double[] center, double[] p1, double[] p2,
                         double[] textPos) {
        MemoryStream ds1 = new MemoryStream();
        double[] arr1_1 = new double[3];
        double[] arr1_2 = new double[3];
        double[] arr2_1 = new double[3];
        double[] arr2_2 = new double[3];
        double[][] ext1 = new double[2][3];
        double[][] ext2 = new double[2][3];
        double radius, f1, f2, tr;
        //реальный радиус может быть меньше единицы.
        if ((radius = Vectmatr.mth_dist1(center, textPos)) < 1.e-2) {
            radius = 1.e-2;
        }
        // mth_angle_0 returns angles in [0, 2π), so f1, f2 and tr are comparable only after the
        // unwrapping below.
        f1 = mth_angle_0(center, p1); //углы на точки
        f2 = mth_angle_0(center, p2);
        tr = mth_angle_0(center, textPos);
        // With dim.text == HORIZ the text is turned a quarter turn from its radial direction, so
        // it runs tangent to the arc; otherwise it stays at angle 0. clcang then folds the angle
        // so the text is never upside down.
        clcang(dim.text == DimensionDraw.HORIZ ? tr - mth_pi2 : 0.);
        bCAD.setLineWidth(ctxt,dim.dimW);
        bCAD.setLinePattern(ctxt,"Solid");
        // The text goes first because frame_w and frame_h, which size the gap in the arc, are only
        // known after text2grp.
        ds1.writeInt(text2grp(textPos, dim.dframe));
        // поправка углов, если вторая точка имеет угол меньше первой
        while (f2 < f1) {
            while (tr < f1) {
                tr += mth_2pi;
            }
            f2 += mth_2pi;
        }
        bCAD.setColor(ctxt, dim.dimPc);
        bCAD.setLineWidth(ctxt,dim.dimW);
        //место, занимаемое текстом на дуге
        double ext_size = (dim.text == DimensionDraw.HORIZ) ? 0.0 :
                          Math.max(frame_h, Math.abs(frame_w * Math.sin(tr))) /
                          2.0;
        // ext_size, computed just above, is half the larger of the frame height and the frame
        // width projected by sin(tr). It is the arc length kept free around vertical text; HORIZ
        // text keeps no gap.
        Vectmatr.vect_copy(arr1_1, center);
        Vectmatr.vect_copy(arr1_2, center);
        Vectmatr.vect_copy(arr2_1, center);
        Vectmatr.vect_copy(arr2_2, center);
        Vectmatr.vect_copy(ext1[1], p1);
        Vectmatr.vect_copy(ext2[1], p2);
        ext1[0][2] = ext2[0][2] = center[2];
        // Each extension line runs from its measured point past the arc by dimEnd. If p1 lies
        // beyond the arc it starts at radius-dimEnd, otherwise at radius+dimEnd, which is what the
        // two sign choices below produce.
        double off1 = (Vectmatr.mth_dist1(center, p1) > radius) ? -dim.dimEnd : dim.dimEnd;
        double off2 = (Vectmatr.mth_dist1(center, p2) > radius) ? -dim.dimEnd : dim.dimEnd;
        // выносные линии
        ext1[0][0] = center[0] + (radius + off1) * Math.cos(f1);
        ext1[0][1] = center[1] + (radius + off1) * Math.sin(f1);
        ext2[0][0] = center[0] + (radius + off2) * Math.cos(f2);
        ext2[0][1] = center[1] + (radius + off2) * Math.sin(f2);

        // Only strict inequalities count as inside, so text exactly on an extension ray takes the
        // outside branch.
        if ( (tr < f2) && (tr > f1)) { // текст внутри дуги
            // Compares arc length with room for two arrows plus the text gap. Example: radius 20,
            // f2-f1=0.5 gives 10, and dimArr 3 with ext_size 2 needs 8, so the arrows go inside.
            if (radius * (f2 - f1) > (2 * dim.dimArr + ext_size)) { // стрелки помещаются
                this.endarr(true, center, arr1_1, arr1_2, arr2_1, arr2_2, f1, f2,
                            radius);
                // With tick marks the arc is lengthened past each tick. Each endpoint moves tick
                // units away from its tangent direction point, and f1 and f2 are recomputed from
                // the moved points.
                if (dim.arrow == dim_tick) { // засечки
                    double tick = dim.dimArr * cosPi4;
                    double[] p_1 = new double[3];
                    double[] p_2 = new double[3];
                    Vectmatr.vect_copy(p_1, arr1_1);
                    Vectmatr.vect_copy(p_2, arr1_2);
                    double dist = Vectmatr.mth_dist1(p_1, p_2);
                    p_1[0] += tick * (p_1[0] - p_2[0]) / dist;
                    p_1[1] += tick * (p_1[1] - p_2[1]) / dist;
                    f1 = mth_angle_0(center, p_1);
                    Vectmatr.vect_copy(p_1, arr2_1);
                    Vectmatr.vect_copy(p_2, arr2_2);
                    dist = Vectmatr.mth_dist1(p_1, p_2);
                    p_1[0] += tick * (p_1[0] - p_2[0]) / dist;
                    p_1[1] += tick * (p_1[1] - p_2[1]) / dist;
                    f2 = mth_angle_0(center, p_1);
                }

                // HORIZ text sits beside the arc, so the arc stays whole. Otherwise it is split
                // into two arcs with a gap of ext_size/radius radians centred on tr.
                if (dim.text == DimensionDraw.HORIZ) {
                    ds1.writeInt(this.arc2grp(center, radius, f1, f2, true)); //дуга от f1 до f2 с центром в center
                } else {
                    double half = (ext_size / radius) / 2.0;
                    ds1.writeInt(arc2grp(center, radius, f1, tr - half, true));
                    ds1.writeInt(arc2grp(center, radius, tr + half, f2, true));
                }
            } else { // не помещаются - стрелки снаружи
                // Arrows point outward, and only two short arcs of 2*dimArr length are drawn
                // beyond f1 and f2 to carry them.
                endarr(false, center, arr1_1, arr1_2, arr2_1, arr2_2, f1, f2,
                       radius);
                ds1.writeInt(this.arc2grp(center, radius,
                                          f1 - 2 * dim.dimArr / radius, f1,
                                          true));
                ds1.writeInt(this.arc2grp(center, radius, f2,
                                          f2 + 2 * dim.dimArr / radius,
                                          true));
            }
        } else { // текст вне дуги
            // Outside text uses a looser test: three arrow lengths of arc, with no text gap
            // inside.
            if (radius * (f2 - f1) > 3 * dim.dimArr) {
                this.endarr(true, center, arr1_1, arr1_2, arr2_1, arr2_2, f1, f2,
                            radius);
                if (dim.arrow == dim_tick) {
                    double tick = dim.dimArr * cosPi4;
                    double[] p_1 = new double[3];
                    double[] p_2 = new double[3];
                    Vectmatr.vect_copy(p_1, arr1_1);
                    Vectmatr.vect_copy(p_2, arr1_2);
                    double dist = Vectmatr.mth_dist1(p_1, p_2);
                    p_1[0] += tick * (p_1[0] - p_2[0]) / dist;
                    p_1[1] += tick * (p_1[1] - p_2[1]) / dist;
                    f1 = mth_angle_0(center, p_1);
                    Vectmatr.vect_copy(p_1, arr2_1);
                    Vectmatr.vect_copy(p_2, arr2_2);
                    dist = Vectmatr.mth_dist1(p_1, p_2);
                    p_1[0] += tick * (p_1[0] - p_2[0]) / dist;
                    p_1[1] += tick * (p_1[1] - p_2[1]) / dist;
                    f2 = mth_angle_0(center, p_1);
                }
            } else {
                endarr(false, center, arr1_1, arr1_2, arr2_1, arr2_2, f1, f2,
                       radius);
            }
            // дуга продлевается до текста со стороны ближайшей точки
            if (mth_angle_1(center,textPos,p1)<mth_angle_1(center,textPos,p2)) {
                // A single arc runs from the text (minus half the gap) to the far endpoint, so it
                // covers the measured span and the stretch out to the text. Which endpoint counts
                // as near is decided by the smaller angle between textPos and p1 or p2.
                ds1.writeInt(arc2grp(center,radius,tr+ext_size/radius/2.,f2,true));
            } else {
                ds1.writeInt(arc2grp(center,radius,f1,tr-ext_size/radius/2.,true));
            }
        }
        // arr2grp may change the line width for dot or tick styles, so the width is set again
        // before the extension lines.
        ds1.writeInt(this.arr2grp(arr1_1, arr1_2, dim.arrow));
        ds1.writeInt(this.arr2grp(arr2_1, arr2_2, dim.arrow));
        bCAD.setLineWidth(ctxt,dim.dimW);
        ds1.writeInt(this.vec2grp(ext1[0], ext1[1]));
        ds1.writeInt(this.vec2grp(ext2[0], ext2[1]));
        if (ds1.getLength() == 0) {
            return -1;
        }
        ds1.setPosition(0);
        // Each int takes four bytes in the stream, so length/4 is the number of ids written,
        // including any -1 returned by failed parts.
        return bCAD.makeGroup(ctxt, ds1.readInts( (int) ds1.getLength() / 4));
    }

    /**
     * Draws an aligned dimension whose dimension line is parallel to ext1→ext2 and passes through
     * textPos. Axis-aligned inputs are delegated to new_dim. Returns a group of seven ids, some of
     * which may be -1.
     */
    public int new_slop(double[] ext1, double[] ext2, double[] textPos) {
        // наклонный размер
        double[] arr1_1 = new double[3]; //концы размерной линии
        double[] arr1_2 = new double[3];
        double[] arr2_1 = new double[3]; //направления стрелок
        double[] arr2_2 = new double[3];
        double[] arr3_1 = new double[3]; //внешние концы выносных линий
        double[] arr3_2 = new double[3];
        double[] lang_1 = new double[3]; //внутренние концы выносных линий
        double[] lang_2 = new double[3];
        int[] gid = new int[7];
        double[][] ext1_new = new double[2][3]; //части размерной линии
        double[][] ext2_new = new double[2][3];
        double m_k_2 = dim.dimArr * cosPi4;

        // Exact equality of x or y hands off to new_dim, which also keeps the divisions by sinus
        // and cosinus in the hz and vm branches away from zero.
        if (ext1[0] == ext2[0]) {
            return this.new_dim(ext1, ext2, textPos, VERT);
        } else if (ext1[1] == ext2[1]) {
            return this.new_dim(ext1, ext2, textPos, HORIZ);
        }

        bCAD.setLinePattern(ctxt,"Solid");
        bCAD.setLineWidth(ctxt, dim.dimW);
        // HORIZ text runs along ext1→ext2, other text stays at angle 0.
        setang(ext1, ext2);
        // Stops with -1 if no text entity could be created. The frame size read below would be
        // zero then.
        if ( (gid[0] = this.text2grp(textPos, dim.dframe)) == -1) {
            return -1;
        }
        ext1_new[0][2] = ext1_new[1][2] = ext1[2];
        ext2_new[0][2] = ext2_new[1][2] = ext1[2];
        lang_1[2] = arr3_1[2] = arr2_1[2] = arr1_1[2] = ext1[2];
        lang_2[2] = arr3_2[2] = arr2_2[2] = arr1_2[2] = ext1[2];
        // h is the offset of the dimension line: the perpendicular distance from textPos to the
        // line ext1-ext2.
        double h = distance_2d(ext1, ext2, textPos);
        double d = Vectmatr.mth_dist1(ext1, ext2);

        // Orders the points left to right. The swap writes into the caller's ext1 and ext2 arrays
        // and uses arr3_1 as scratch before it is overwritten.
        if (ext1[0] > ext2[0]) {
            Vectmatr.vect_copy(arr3_1, ext2);
            Vectmatr.vect_copy(ext2, ext1);
            Vectmatr.vect_copy(ext1, arr3_1);
        }

        double sinus = (ext2[1] - ext1[1]) / d;
        double cosinus = (ext2[0] - ext1[0]) / d;

        // side is +1 when the text lies counter-clockwise of ext1→ext2, and the normal (-sin,
        // cos)·side·h then points at the text. Example: ext1=(0,0), ext2=(6,8), textPos=(0,10)
        // gives sin 0.8, cos 0.6, h 6, offset (-4.8, 3.6).
        double side = rup(textPos, ext1, ext2) ? 1.0 : -1.0;
        double dx = -side * sinus * h;
        double dy = side * cosinus * h;

        // The outer ends of the extension lines overshoot the dimension line by dimEnd.
        double ex = -side * sinus * (h + dim.dimEnd);
        double ey = side * cosinus * (h + dim.dimEnd);
        arr3_1[0] = ext1[0] + ex;
        arr3_1[1] = ext1[1] + ey;
        arr3_2[0] = ext2[0] + ex;
        arr3_2[1] = ext2[1] + ey;

        double sx;
        double sy;
        // With italiano the extension lines begin dimEnd short of the dimension line. Otherwise
        // they begin at the measured points.
        if (dim.italiano) {
            sx = -side * sinus * (h - dim.dimEnd);
            sy = side * cosinus * (h - dim.dimEnd);
        } else {
            sx = 0.0;
            sy = 0.0;
        }
        lang_1[0] = ext1[0] + sx;
        lang_1[1] = ext1[1] + sy;
        lang_2[0] = ext2[0] + sx;
        lang_2[1] = ext2[1] + sy;

        arr1_1[0] = ext1[0] + dx;
        arr1_1[1] = ext1[1] + dy;
        arr1_2[0] = ext2[0] + dx;
        arr1_2[1] = ext2[1] + dy;

        // смещение от центра текста до края рамки вдоль размерной линии
        double hF = Math.sqrt( (frame_h * frame_h) + (frame_w * frame_w));
        // hz and vm are the y and x offsets from the text centre to where the dimension line meets
        // the frame edge. For a circular frame they follow the line direction; for HORIZ text they
        // are fixed by half the width. For other text the top or bottom edge is used when the line
        // is steeper than the frame diagonal (frame_h/hF < |sin|), else a side edge.
        double hz;
        double vm;
        if (dim.dframe == DimensionDraw.dim_cfrm) {
            hz = (frame_h / 2) * sinus;
            vm = (frame_w / 2) * cosinus;
        } else if (dim.text == DimensionDraw.HORIZ) {
            vm = - frame_w / 2;
            hz = vm / cosinus * sinus;
        } else if ( (frame_h / hF) < Math.abs(sinus)) {
            hz = frame_h / 2;
            if (sinus < 0) {
                hz = -hz;
            }
            vm = hz / sinus * cosinus;
        } else {
            vm = frame_w / 2;
            hz = vm / cosinus * sinus;
        }

        // Text left of the dimension line: ext1_new is a leader from the frame edge to the line
        // start, and ext2_new is the whole dimension line. With ticks only its far end is
        // lengthened.
        if (textPos[0] < arr1_1[0]) { // текст левее размерной линии
            Vectmatr.vect_copy(ext1_new[1], arr1_1);
            Vectmatr.vect_copy(ext2_new[0], arr1_1);
            Vectmatr.vect_copy(ext2_new[1], arr1_2);

            ext1_new[0][0] = textPos[0] + vm;
            ext1_new[0][1] = textPos[1] + hz;

            if (dim.arrow == dim_tick) {
                double dist = Vectmatr.mth_dist1(ext2_new[0], ext2_new[1]);
                ext2_new[1][0] += m_k_2 * (ext2_new[1][0] - ext2_new[0][0]) / dist;
                ext2_new[1][1] += m_k_2 * (ext2_new[1][1] - ext2_new[0][1]) / dist;
            }
        } else if (textPos[0] > arr1_2[0]) { // текст правее размерной линии
            Vectmatr.vect_copy(ext1_new[0], arr1_1);
            Vectmatr.vect_copy(ext1_new[1], arr1_2);
            Vectmatr.vect_copy(ext2_new[0], arr1_2);

            ext2_new[1][0] = textPos[0] - vm;
            ext2_new[1][1] = textPos[1] - hz;

            if (dim.arrow == dim_tick) {
                double dist = Vectmatr.mth_dist1(ext1_new[0], ext1_new[1]);
                ext1_new[0][0] += m_k_2 * (ext1_new[0][0] - ext1_new[1][0]) / dist;
                ext1_new[0][1] += m_k_2 * (ext1_new[0][1] - ext1_new[1][1]) / dist;
            }
        } else { // текст в разрыве размерной линии
            // Text inside the span: the line is split at the text. HORIZ text zeroes the offsets,
            // so the two pieces meet at the text centre with no gap.
            if (dim.text == DimensionDraw.HORIZ) {
                hz = 0;
                vm = 0;
            }

            Vectmatr.vect_copy(ext1_new[0], arr1_1);
            Vectmatr.vect_copy(ext2_new[1], arr1_2);

            ext1_new[1][0] = textPos[0] - vm;
            ext1_new[1][1] = textPos[1] - hz;

            ext2_new[0][0] = textPos[0] + vm;
            ext2_new[0][1] = textPos[1] + hz;

            if (dim.arrow == dim_tick) {
                double dist = Vectmatr.mth_dist1(ext1_new[0], ext1_new[1]);
                ext1_new[0][0] += m_k_2 * (ext1_new[0][0] - ext1_new[1][0]) / dist;
                ext1_new[0][1] += m_k_2 * (ext1_new[0][1] - ext1_new[1][1]) / dist;

                dist = Vectmatr.mth_dist1(ext2_new[0], ext2_new[1]);
                ext2_new[1][0] += m_k_2 * (ext2_new[1][0] - ext2_new[0][0]) / dist;
                ext2_new[1][1] += m_k_2 * (ext2_new[1][1] - ext2_new[0][1]) / dist;
            }
        }

        // With more than three arrow lengths between the measured points, each arrow aims at the
        // opposite end. Otherwise the direction points lie one unit beyond the two ends along the
        // dimension line, so the arrows sit outside.
        if (d > dim.dimArr * 3) { // стрелки внутри
            Vectmatr.vect_copy(arr2_1, arr1_2);
            Vectmatr.vect_copy(arr2_2, arr1_1);
        } else { // стрелки снаружи
            arr2_1[0] = arr1_1[0] - cosinus;
            arr2_1[1] = arr1_1[1] - sinus;

            arr2_2[0] = arr1_2[0] + cosinus;
            arr2_2[1] = arr1_2[1] + sinus;
        }

        bCAD.setColor(ctxt,dim.dimPc);

        gid[1] = arr2grp(arr1_1, arr2_1, dim.arrow);
        gid[2] = arr2grp(arr1_2, arr2_2, dim.arrow);
        bCAD.setLineWidth(ctxt,dim.dimW);

        gid[3] = bCAD.createLine(ctxt, ext1_new[0], ext1_new[1]);
        gid[4] = bCAD.createLine(ctxt, ext2_new[0], ext2_new[1]);

        gid[5] = vec2grp(arr3_1, lang_1);
        gid[6] = vec2grp(arr3_2, lang_2);

        return bCAD.makeGroup(ctxt, gid);
    }

    /**
     * Computes the two barb points of an arrowhead whose tip is p1 and which opens toward p2. Each
     * barb is turned 10° from the line and has length dimArr/cos10°, so the head is exactly dimArr
     * long along the line. Requires p1 and p2 to differ, since the direction is divided by their
     * distance.
     */
    public void _arrow(double[] p1, double[] p2, double[] pr1,
                       double[] pr2) {
        final double cos10 = 0.984807753012208; //cos(10 градусов)
        final double sin10 = 0.17364817766693036; //sin(10 градусов)

        double len;
        double arr_x;
        double arr_y;
        // The copies give pr1 and pr2 the z of p1; only x and y are recomputed below.
        Vectmatr.vect_copy(pr2, p1);
        Vectmatr.vect_copy(pr1, p1);

        len = Vectmatr.mth_dist1(p1, p2);
        arr_x = p2[0] - p1[0];
        arr_y = p2[1] - p1[1];
        // Direction components under 0.1% of the length are snapped to 0, so nearly axis-aligned
        // arrows come out exactly aligned.
        if (Math.abs(arr_x) < 0.001 * len) {
            arr_x = 0.;
        } else {
            arr_x = arr_x / len;
        }

        if (Math.abs(arr_y) < 0.001 * len) {
            arr_y = 0.;
        } else {
            arr_y = arr_y / len;
        }
        len = dim.dimArr / cos10;

        pr2[0] = p1[0] + (len * (arr_x * cos10 - arr_y * sin10));

        pr2[1] = p1[1] + (len * (arr_y * cos10 + arr_x * sin10));

        pr1[0] = p1[0] + (len * (arr_x * cos10 + arr_y * sin10));

        pr1[1] = p1[1] + (len * (arr_y * cos10 - arr_x * sin10));

    }

    /**
     * Returns true when textPos lies strictly to the left of (counter-clockwise from) the directed
     * line startPos→endPos, using the sign of the 2D cross product. Points on the line give false.
     */
    public boolean rup(double[] textPos, double[] startPos, double[] endPos) {

        double x2;
        double x1;
        x1 = textPos[0] - startPos[0];
        x2 = endPos[0] - startPos[0];
        double y1;
        double y2;
        y1 = textPos[1] - startPos[1];
        y2 = endPos[1] - startPos[1];
        if (y1 * x2 - y2 * x1 > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the height difference between textpoint and point0 in view coordinates, divided by
     * 1000 and formatted by DimensionConst.round with 3 digits. Example: a y difference of 2500 is
     * formatted from 2.5.
     */
    public static String getOrdinate(long ctxt, double[] point0, double[] textpoint) {

        Tform t = bCAD.getViewTform(ctxt);
        double[] p0 = new double[3];
        double[] p1 = new double[3];
        t.tformVector(p0, point0);
        t.tformVector(p1, textpoint);
        double y1 = (p1[1] - p0[1]) / 1000.0;
        return DimensionConst.round(y1, 3, true);
    }

    /**
     * Sets p0[2] so that p0 lies on the plane that contains the line pline1-pline2 and does not
     * vary along the axis other than axe0. It also stores the signed slope angle in angle[0].
     * Returns 1, leaving p0 and angle untouched, when the line runs straight along z.
     */
    public int  Vector2plane(double[] p0, double[] pline1, double[] pline2,int axe0,double[] angle)
    {  //перевод точки p0 на плоскость, проходящую через линию pline1-pline2
        double dy;
        double dz;
        double alpha;
        dz=pline1[2]-pline2[2];
        dy=pline1[axe0]-pline2[axe0];
        // A line with no run along axe0 but some change in z is parallel to z and has no unique
        // plane. With no change in z either, p0 simply takes pline1's z at angle 0.
        if (Math.abs(dy)<1e-6) {
            if (Math.abs(dz)>1e-6) return 1;//вектор совпадает с нормалью
            p0[2] = pline1[2];
            alpha=0.;
        } else {
            // Interpolates z linearly along axe0 around the line's midpoint. Example: axe0=0,
            // pline1=(10,0,5), pline2=(0,0,0), p0.x=8 gives z=(8-5)*5/10+2.5=4.
            p0[2] = ((p0[axe0] - ((pline1[axe0] + pline2[axe0])/2.))*dz)/dy+((pline1[2] + pline2[2])/2.);
            alpha=Math.atan(Math.abs(dz/dy));
            // The sign is flipped when "dz and dy differ in sign" equals "axe0 is not 0". In the
            // example above both are false, so alpha=-atan(0.5).
            if (((dz < 0)!=(dy < 0))==(axe0!=0)) alpha=-alpha;
        }
        angle[0]=alpha;
        return 0;
    }

    /**
     * Writes only x and y of the arc endpoints (arr1_1 at f1, arr2_1 at f2) and of the points one
     * arrow length along the tangent from them. z keeps whatever the caller stored, which in
     * new_angle is the centre's z.
     */
    public void endarr(boolean inside, double[] center, double[] arr1_1, double[] arr1_2,
                       double[] arr2_1, double[] arr2_2, double f1, double f2, double radius) {
        // концы дуги и направления стрелок по касательной
        double len = inside ? dim.dimArr : -dim.dimArr;
        // When inside is true the tangent points run into the arc from both ends, so arr2grp draws
        // arrows pointing inward. A negative len flips both outward.
        arr1_1[0] = center[0] + radius * Math.cos(f1);
        arr1_2[0] = arr1_1[0] - len * Math.sin(f1);
        arr1_1[1] = center[1] + radius * Math.sin(f1);
        arr1_2[1] = arr1_1[1] + len * Math.cos(f1);
        arr2_1[0] = center[0] + radius * Math.cos(f2);
        arr2_2[0] = arr2_1[0] + len * Math.sin(f2);
        arr2_1[1] = center[1] + radius * Math.sin(f2);
        arr2_2[1] = arr2_1[1] - len * Math.cos(f2);
    }

    /**
     * Computes the ends of a tick mark through p1, rotated 45° from the direction p1→p2, reaching
     * dimArr on each side for a total length of 2*dimArr. Like _arrow, it divides by the distance
     * between p1 and p2.
     */
    public void _tick(double[] p1, double[] p2, double[] pr1,
                      double[] pr2) {
        pr2[2] = pr1[2] = p1[2];
        double len = Vectmatr.mth_dist1(p1, p2);
        double arr_x = (p2[0] - p1[0]) / len;
        double arr_y = (p2[1] - p1[1]) / len;
        pr2[0] = (p1[0] +
                  (dim.dimArr * (arr_x * cosPi4 - arr_y * cosPi4)));
        pr2[1] = (p1[1] +
                  (dim.dimArr * (arr_y * cosPi4 + arr_x * cosPi4)));
        pr1[0] = (p1[0] -
                  (dim.dimArr * (arr_x * cosPi4 - arr_y * cosPi4)));
        pr1[1] = (p1[1] -
                  (dim.dimArr * (arr_y * cosPi4 + arr_x * cosPi4)));
    }

    /**
     * Draws a level mark in view coordinates: a horizontal line from pathPoint, a vertical stem
     * with a shelf toward textPoint, a triangular pointer at the stem foot, and the value and
     * caption texts. Returns a group of five slots, with -1 for any text that is absent.
     */
    public static int drawOrdinateSign(long ctx, OrdinateSignDim ods, double pathPoint[], double textPoint[])  {

        // The entities are created between holdEditor and fetchEditor, and the group is made after
        // fetchEditor.
        bCAD.holdEditor(ctx);
        bCAD.setColor(ctx, ods.lineColor);
        bCAD.setLinePattern(ctx, "Solid");
        bCAD.setLineWidth(ctx, ods.lineWidth);
        bCAD.setTformByView(ctx);
        double viewPoint[] = new double[3];
        double signPathPoint[] = new double[3];
        Tform tf = bCAD.getTform(ctx);
        tf.tformVector(viewPoint, pathPoint);
        tf.tformVector(signPathPoint, textPoint);
        // tan(ITAL)*fontH is the extra horizontal reach of slanted text, added to measured text
        // lengths when centring.
        double dx = Math.tan(DimensionConst.ITAL) * ods.fontH;
        double sw = ods.fontH * DimensionConst.FONTWIDTHFACTOR;
        // sgnx and sgny choose on which side of the marked point the shelf and texts go, following
        // where textPoint lies.
        int sgnx = (signPathPoint[0] < viewPoint[0]) ? -1 : 1;
        int sgny = (signPathPoint[1] < viewPoint[1]) ? -1 : 1;
        int pp[] = {-1, -1, -1, -1, -1};
        // The horizontal line reaches extensionWidth beyond the text's x. The same array is reused
        // later as the text insertion point, after this line has been created from it.
        double longSign[] = {signPathPoint[0] + sgnx * ods.extensionWidth, viewPoint[1], viewPoint[2]};

        pp[0] = bCAD.createLine(ctx, viewPoint, longSign);
        
        double allPoints1[] = {
            signPathPoint[0], viewPoint[1], viewPoint[2],
            signPathPoint[0], viewPoint[1] + sgny * (ods.arrowHeight + ods.exportationHeigth), viewPoint[2],
            signPathPoint[0] + sgnx * ods.shelfWidth, viewPoint[1] + sgny * (ods.arrowHeight + ods.exportationHeigth), viewPoint[2]        
        };
        
        pp[1] = bCAD.createPLine(ctx, allPoints1);

        // Apex at the marked point and base arrowHeight toward the text side, so the base is twice
        // arrowHeight wide. It is drawn at double line width.
        double arrowTriangle[] = {
            signPathPoint[0] + ods.arrowHeight, viewPoint[1] + sgny * (ods.arrowHeight), viewPoint[2],
            signPathPoint[0], viewPoint[1], viewPoint[2],
            signPathPoint[0] - ods.arrowHeight, viewPoint[1] + sgny * (ods.arrowHeight), viewPoint[2]};
            

        bCAD.setLineWidth(ctx, 2 * ods.lineWidth);
        
        pp[2] = bCAD.createPLine(ctx, arrowTriangle);
        // Texts are rotated by the negative of the view's z rotation so they read upright in the
        // view.
        double ang = -Vectmatr.matr_z_angle(tf);
        double len;
        bCAD.setLineWidth(ctx, ods.lineWidth);
        bCAD.setColor(ctx, ods.textColor);
        if(ods.val != null && ods.val.length() > 0)
        {
            len = bCAD.textLength(ctx, ods.val, "DEFAULT", sw) + dx;
            longSign[1] = viewPoint[1] + sgny * (ods.arrowHeight + ods.exportationHeigth);
            // The value sits on the shelf, centred on its midpoint when the shelf rises. Example:
            // signPathPoint x 0, shelfWidth 20, len 8, sgnx 1 gives x=6. When the shelf descends,
            // the centre shifts by arrowHeight/2.
            if(sgny == 1)
                longSign[0] = signPathPoint[0] + sgnx * ods.shelfWidth / 2 - len / 2;
            else
                longSign[0] = signPathPoint[0] + sgnx * (ods.shelfWidth + ods.arrowHeight) / 2 - len / 2;
            pp[3] = bCAD.createText2D(ctx, longSign, ods.val, sw, ods.fontH, ang, DimensionConst.ITAL, "DEFAULT");
        }
        if(ods.cap != null && ods.cap.length() > 0)
        {
            len = bCAD.textLength(ctx, ods.cap, "DEFAULT", sw) + dx;
            // The caption goes one font height below the shelf, and its centring uses the opposite
            // choice to the value's.
            longSign[1] = viewPoint[1] + sgny * (ods.arrowHeight + ods.exportationHeigth) - ods.fontH;
            if(sgny == 1)
                longSign[0] = signPathPoint[0] + sgnx * (ods.shelfWidth + ods.arrowHeight) / 2 - len / 2;
            else
                longSign[0] = signPathPoint[0] + sgnx * ods.shelfWidth / 2 - len / 2;
            pp[4] = bCAD.createText2D(ctx, longSign, ods.cap, sw, ods.fontH, ang, DimensionConst.ITAL , "DEFAULT");
        }            
        bCAD.fetchEditor(ctx);
        return bCAD.makeGroup(ctx, pp);
    }

    /**
     * Returns the 3D angle at po between the rays to p1 and p2, in [0, π], from the normalised dot
     * product.
     */
    public double mth_angle_1(double[] po, double[] p1, double[] p2)  {

        /* считает угол между векторами из точки po в точки p1,p2 */
        double xa;
        double xa_2;
        double ya;
        double ya_2;
        double za;
        double za_2;
        double xb;
        double xb_2;
        double yb;
        double yb_2;
        double zb;
        double zb_2;
        double res;

        double scal;
        xa = p1[0] - po[0];
        xa_2 = xa * xa;
        ya = p1[1] - po[1];
        ya_2 = ya * ya;
        za = p1[2] - po[2];
        za_2 = za * za;
        xb = p2[0] - po[0];
        xb_2 = xb * xb;
        yb = p2[1] - po[1];
        yb_2 = yb * yb;
        zb = p2[2] - po[2];
        zb_2 = zb * zb;
        res = Math.sqrt((zb_2 + yb_2 + xb_2) * (za_2 + ya_2 + xa_2));
        scal = xa * xb + ya * yb + za * zb;
        // If either ray has near-zero length, so that the product of lengths is at most 1e-6, the
        // angle is taken as 0.
        if (res <= 1.0e-6) {
            return 0.;
        } else {
            scal = scal / res;
            // Clamps rounding overshoot outside [-1, 1], which Math.acos would turn into NaN.
            if (scal >= 1.) {
                return 0.;
            } else if (scal <= -1.) {
                return mth_pi;
            } else {
                scal = Math.acos(scal);
            }
        }

        return scal;
    }

    public void setDim(DimensionParam dim) {
        this.dim = dim;
    }

    /**
     * Creates one end-mark entity at p1, oriented toward p2, in the style arr_type. Returns its
     * id, or -1 for dim_none and any unknown code. The line width set here stays in effect for the
     * context, so callers set it again afterwards.
     */
    public int arr2grp(double[] p1, double[] p2, int arr_type) {
        int ret = -1;
        double[] parr1 = new double[3];
        double[] parr2 = new double[3];
        if (arr_type == dim_none) { //ничего
            return ret;
        }
        switch (arr_type) {
        case dim_farr: //залитая стрелка
        case dim_larr: //стрелка контуром
        {
            double[] arrowPts = new double[3 * 3];
            bCAD.setLineWidth(ctxt,dim.dimW);
            _arrow(p1, p2, parr1, parr2);
            // The three points are barb, tip, barb. A filled arrow hatches that triangle, and an
            // outline arrow draws it as a polyline.
            Vectmatr.vect_copy(arrowPts, parr1, 0);
            Vectmatr.vect_copy(arrowPts, p1, 3);
            Vectmatr.vect_copy(arrowPts, parr2, 6);
            if (arr_type == dim_farr) {
                ret = bCAD.createHatch(ctxt, arrowPts, "", 1.0, 0.0);
                break;
            }
            ret = bCAD.createPLine(ctxt, arrowPts);
            break;
        }
        case dim_dot: //точка
        {
            // A dot is a polyline with both points at p1, drawn at five times the line width.
            double[] dotPts = new double[2 * 3];
            bCAD.setLineWidth(ctxt,dim.dimW * 5);
            Vectmatr.vect_copy(dotPts, p1, 0);
            Vectmatr.vect_copy(dotPts, p1, 3);
            ret = bCAD.createPLine(ctxt, dotPts);
            break;
        }
        case dim_tick: //засечка
        {
            double[] tickPts = new double[2 * 3];
            bCAD.setLineWidth(ctxt,dim.dimW * 1.5);
            _tick(p1, p2, parr1, parr2);
            Vectmatr.vect_copy(tickPts, parr1, 0);
            Vectmatr.vect_copy(tickPts, parr2, 3);
            ret = bCAD.createPLine(ctxt, tickPts);
            break;
        }
        default:
            break;
        }
        return ret;
    }

    /**
     * Stores angle a folded into (-π/2, π/2] so text never reads upside down, and caches its
     * cosine and sine. Example: 4.0 becomes 0.858 and 2.0 becomes -1.142. Values below -π/2 are
     * left unchanged.
     */
    public void clcang(double a) {
        txta = a;

        // Subtracting π, not 2π, flips the text direction by half a turn. That is acceptable for
        // text orientation.
        while (txta > mth_pi) {
            txta -= mth_pi;
        }
        if (txta > mth_pi2) {
            txta -= mth_pi;
        }

        csa = Math.cos(txta);
        sna = Math.sin(txta);
    }

    /**
     * Creates an arc on ppo from angle f to f2 and returns its id.
     */
    public int arc2grp(double[] ppo, double r, double f, double f2,
                       boolean test_angle) {
        double[] p1 = new double[3];
        // углы не абсолютные - поворачиваются вместе с текстом
        double a1 = f + ((dim.text == DimensionDraw.HORIZ && !test_angle) ? txta : 0.0);
        // When dim.text is HORIZ and test_angle is false, both angles are turned by txta, so
        // txt_frame's end caps follow the text rotation. Callers passing true get absolute angles.
        double a2 = f2 + ((dim.text == DimensionDraw.HORIZ && !test_angle) ? txta : 0.0);
        Vectmatr.vect_copy(p1, ppo);
        return bCAD.createArcA(ctxt, p1, r, a1, a2);
    }

    /**
     * Creates the dimension text centred on ppo, with tolerances and the frame of type FrameType,
     * and returns their group. Returns -1, with frame_w and frame_h reset to 0, when none of the
     * four entities was created.
     */
    public int text2grp(double[] ppo, int FrameType) {
        int ret = -1;
        double[] heights = new double[3]; //высоты: основной текст, верхний и нижний допуск
        double[] widths = new double[3];  //ширины символов
        double[] p1 = new double[3];
        double[] p2 = new double[3];
        double[] pr1_start = new double[3];
        double[] pr1_end = new double[3];
        int[] ds = {
            -1, -1, -1, -1};
        boolean twoRows = false;

        Vectmatr.vect_copy(p1, ppo);

        heights[2] = heights[1] = heights[0] = dim.dim_h;
        widths[2] = widths[1] = widths[0] = dim.dim_w;

        // Each non-empty text run is widened by sin(π/12) times the text height as an allowance
        // for slanted glyphs.
        double ca2 = Math.sin(0.2617993877991494) * dim.dim_h; //запас на наклон шрифта
        double TFont = bCAD.textLength(ctxt, dim.mainDim, "DEFAULT", widths[0]) + ca2;
        double TFonts = Math.max(bCAD.textLength(ctxt, dim.tolUp, "DEFAULT", widths[1]),
                bCAD.textLength(ctxt, dim.tolDw, "DEFAULT", widths[2]));
        if (TFonts > 0) {
            TFonts += ca2;
        }

        // Different upper and lower tolerances are stacked in two half-height rows, so they add
        // only half their width. Equal tolerances produce only the lower one, at full size.
        if (dim.tolUp.compareTo(dim.tolDw) != 0) { //разные допуски - в две строки
            twoRows = true;
            TFonts /= 2.;
            heights[1] = heights[2] = dim.dim_h / 2.;
            widths[1] = widths[2] = dim.dim_w / 2.;
        }
        // frame_w must be set before txt_frame, which draws the frame from it.
        frame_w = (TFont + TFonts);

        // Rotated HORIZ text starts half its width back along its direction (csa, sna). Other text
        // is shifted left by half the width and down by half the height, so ppo is the middle of
        // the box.
        if (dim.text == DimensionDraw.HORIZ) {
            dim.mainDim = make_rus_GOST(dim.mainDim);
            dim.tolUp = make_rus_GOST(dim.tolUp);
            dim.tolDw = make_rus_GOST(dim.tolDw);
            p1[0] -= (frame_w / 2.0) * csa;
            p1[1] -= (frame_w / 2.0) * sna;
        } else {
            p1[0] -= frame_w / 2.;
            p1[1] -= dim.dim_h / 2.;
        }

        Vectmatr.vect_copy(p2, p1);
        // The lower tolerance starts right after the main text along the text direction. The upper
        // one starts heights[1] above it, perpendicular to the text.
        pr1_end[0] = p1[0] + TFont * csa;
        pr1_end[1] = p1[1] + TFont * sna;
        pr1_start[0] = pr1_end[0] - heights[1] * sna;
        pr1_start[1] = pr1_end[1] + heights[1] * csa;
        pr1_start[2] = pr1_end[2] = p2[2];

        double angl_ = Vectmatr.matr_z_angle(bCAD.getTform(ctxt));

        ds[0] = txt_frame(p1, heights[0], FrameType); //рамка
        bCAD.setLineWidth(ctxt,dim.dimW);
        bCAD.setColor(ctxt,dim.dimCh);

        // The text angle is txta for HORIZ text and 0 otherwise, minus the rotation of the current
        // transform.
        double ang = ((dim.text == DimensionDraw.HORIZ) ? txta : 0) - angl_;

        ds[1] = bCAD.
            createText2D(ctxt, p2, dim.mainDim, widths[0], heights[0], ang, dim.dimIt,"DEFAULT");
        if (twoRows) {
            ds[2] = bCAD.
                createText2D(ctxt, pr1_start, dim.tolUp, widths[1], heights[1], ang,
                             dim.dimIt,"DEFAULT");
        }

        ds[3] = bCAD.
            createText2D(ctxt, pr1_end, dim.tolDw, widths[2], heights[2], ang, dim.dimIt,"DEFAULT");

        // Succeeds if any entity id is not -1. A missing frame (type 0) alone does not make it
        // fail.
        for (int i = 0; i < ds.length; i++) { //создан ли хоть один элемент
            if (ds[i] != -1) {
                ret = 0;
            }
        }
        if (ret != 0) {
            frame_w = frame_h = 0.0;
            return -1;
        }
        return bCAD.makeGroup(ctxt, ds);
    }

    /**
     * Writes the callout text lines at the shelf point, one dim_h apart going down, and stores
     * their group in gid[0]. Returns the width of the widest line, or -1 when there is no text or
     * no line has a positive length; gid is left untouched in that case.
     */
    public double createCallOutText(double[] shelf_pos, String[] text,
                                    int direct, int shph, int[] gid) {
        if ( (text == null) || (text.length == 0)) {
            return -1;
        }
        int[] pos = new int[text.length];
        double[] pf = {
            shelf_pos[0], shelf_pos[1], shelf_pos[2]};
        bCAD.setColor(ctxt,dim.dimCh);
        double lm = 0;
        double nh = 0;
        double ang = -Vectmatr.matr_z_angle(bCAD.getTform(ctxt));
        for (int i = 0; i < pos.length; i++) {
            if (text[i] != null) {
                nh = bCAD.textLength(ctxt, text[i], "DEFAULT", dim.dim_w);
                if (nh>lm) lm=nh;
            }
        }
        if (lm>0) {
            double shift;
            // direct 2 starts the text dim_w to the right of the shelf point. Any other value ends
            // the widest line dim_w to its left.
            if (direct==2) {
                shift=dim.dim_w;
            } else {
                shift=-lm-dim.dim_w;
            }
            pf[0]+=shift;
            switch (shph) {
            // ALLTOP raises the first line so the last one sits at shelf height. NOSHELF raises it
            // by ((n-2)/2)*dim_h with integer division: n=4 gives one row, while n=1, 2 or 3 give
            // none.
            case CALLOUT_ALLTOP:
                pf[1]+=(pos.length-1)*dim.dim_h;
                break;
            case CALLOUT_NOSHELF:
                pf[1]+=((text.length)-2)/2*dim.dim_h;
                break;
            default:
                break;
            }
            for (int i = 0; i < pos.length; i++) {
                // A null entry gets -1 and does not use up a row, so the following lines move up.
                if (text[i] == null) {
                    pos[i] = -1;
                    continue;
                }
                pos[i] = bCAD.createText2D(ctxt, pf, text[i], dim.dim_w, dim.
                                       dim_h, ang, dim.dimIt,"DEFAULT");
                pf[1] -= dim.dim_h;
            }
            gid[0] = bCAD.makeGroup(ctxt, pos);
            return lm;
        }
        else {
            return -1;
        }
    }

    /**
     * Decides whether radial text counts as inside the circle of radius r: its distance from
     * coord_from must be under r plus half the text height. It stores that distance in rad[0] and
     * sets the text angle: along the radius for inside HORIZ text, 0 otherwise.
     */
    public boolean set_rad_angle(double[] coord_from, double[] cur_textpos,
                                 double r, double[] rad) {
        double h = Vectmatr.mth_dist1(cur_textpos, coord_from);
        boolean inside = h < r + dim.dim_h / 2.;
        if (inside) {
            setang(coord_from, cur_textpos);
        } else {
            clcang(0.0);
        }
        rad[0] = h;
        return inside;
    }

    /**
     * Draws the frame of type frameType around the text box whose lower-left corner is p, with
     * width frame_w and the given height along the text direction. Sets frame_h to height even
     * when no frame is drawn. Returns the frame's id, a group, or -1 for type 0.
     */
    public int txt_frame(double[] p, double height, int frameType) {
        /* отрисовка рамки вокруг текста */
        int[] kp = new int[1];
        double[] p1 = new double[3];
        double[] p2 = new double[3];
        double[] p3 = new double[3];
        double[] pd = new double[3];

        frame_h = height;
        if (frameType == dim_nfrm) {
            return -1;
        }
        Vectmatr.vect_copy(p1, p);
        Vectmatr.vect_copy(p2, p);

        // p2 is the lower-right corner, p1 the upper-left and p3 the upper-right, all rotated by
        // the cached text angle.
        p2[0] += frame_w * csa;
        p2[1] += frame_w * sna;
        p1[0] -= frame_h * sna;
        p1[1] += frame_h * csa;

        Vectmatr.vect_copy(p3, p2);
        p3[0] -= frame_h * sna;
        p3[1] += frame_h * csa;
        bCAD.setLineWidth(ctxt,dim.dimW);
        bCAD.setColor(ctxt,dim.dimPc);
        bCAD.setLinePattern(ctxt,"Solid");
        if (frameType == dim_bfrm) { // прямоугольная рамка
            kp = new int[4];
            kp[0] = bCAD.createLine(ctxt, p, p2);
            kp[1] = bCAD.createLine(ctxt, p, p1);
            kp[2] = bCAD.createLine(ctxt, p2, p3);
            kp[3] = bCAD.createLine(ctxt, p1, p3);
        } else if (frameType == dim_rfrm) { // рамка со скруглёнными концами
            kp = new int[4];
            kp[0] = bCAD.createLine(ctxt, p, p2); //нижняя линия
            kp[1] = bCAD.createLine(ctxt, p1, p3); //верхняя линия

            // The rounded ends are half-circles of diameter frame_h centred on the left and right
            // edges, so the frame reaches frame_h/2 beyond the text. frame_w grows by frame_h/2 to
            // reflect that.
            Vectmatr.vect_copy(pd, p);
            pd[0] -= (frame_h * sna) / 2.;
            pd[1] += (frame_h * csa) / 2.;

            kp[2] = arc2grp(pd, frame_h / 2., mth_pi2, 4.71238898038469,
            false);

            Vectmatr.vect_copy(pd, p2);
            pd[0] -= (frame_h * sna) / 2.;
            pd[1] += (frame_h * csa) / 2.;
            kp[3] = arc2grp(pd, frame_h / 2., -mth_pi2, mth_pi2, false);
            frame_w = frame_w + frame_h / 2.;
        } else if (frameType == dim_cfrm) { // круглая рамка
            // The circle is centred on the box centre with a radius of half the larger side.
            // frame_h is then set equal to frame_w, and the single id is returned without
            // grouping.
            Vectmatr.vect_copy(pd, p);
            pd[0] += ( (frame_w * csa) - frame_h * sna) / 2.;
            pd[1] += ( (frame_w * sna) + frame_h * csa) / 2.;
            kp[0] = arc2grp(pd,
                            Math.max(frame_w / 2., frame_h / 2.), 0,
                            mth_2pi, false);
            frame_h = frame_w;
            return kp[0];
        }
        return bCAD.makeGroup(ctxt, kp);
    }

    /**
     * Draws a leader callout: text via createCallOutText, an end mark at startpos pointing to
     * junction, the leader line, and a shelf in style shph. Returns their group.
     */
    public int createCallOut(double[] startpos, double[] junction,
                             String[] text, int direct, int shph) {

        bCAD.setLineWidth(ctxt,dim.dimW);
        bCAD.setLinePattern(ctxt,"Solid");
        int[] gid = {-1, -1, -1, -1};
        double a = this.createCallOutText(junction, text, direct, shph, gid);
        // The shelf runs the widest text length, 0 without text, plus dim_w of margin at each end.
        // Direction 1 points it to the left.
        a = Math.max(a, 0) + 2 * dim.dim_w;
        bCAD.setColor(ctxt,dim.dimPc);
        gid[1] = arr2grp(startpos, junction, dim.leader);
        if (direct == 1) {
            a = -a;
        }
        double[] p_1 = {
            startpos[0], startpos[1], startpos[2]};
        double[] p_2 = {
            junction[0], junction[1], junction[2]};
        bCAD.setLineWidth(ctxt,dim.dimW);
        gid[2] = bCAD.createLine(ctxt, p_1, p_2);
        switch (shph) {
        case CALLOUT_NOALLTOP:
        case CALLOUT_ALLTOP:
            p_1[0] = p_2[0] + a;
            p_1[1] = p_2[1];
            gid[3] = bCAD.createLine(ctxt, p_1, p_2);
            break;
        // With two or more lines, ALLUNDERLINE draws a vertical spine down n-1 rows from junction
        // and one underline per row. Those ids are placed before the four original slots in an
        // array of n+4 ids.
        case CALLOUT_ALLUNDERLINE: //подчёркнута каждая строка
            if ( (text != null) && (text.length >= 2)) {
                int n = text.length;
                p_1[0] = p_2[0];
                p_1[1] = p_2[1] - (n - 1) * dim.dim_h;
                gid[3] = bCAD.createLine(ctxt, p_1, p_2);
                p_1[1] = p_2[1];
                p_1[0] = p_2[0] + a;
                int[] gid_ = new int[n + 4];
                for (int i = 0; i < n; i++) {
                    p_1[1] = p_2[1] = junction[1] - (i) * dim.dim_h;
                    gid_[i] = bCAD.createLine(ctxt, p_1, p_2);
                }
                for (int i = 0; i < gid.length; i++) {
                    gid_[i + n] = gid[i];
                }
                gid = new int[gid_.length];
                for (int i = 0; i < gid.length; i++) {
                    gid[i] = gid_[i];
                }
                break;
            }
            // With fewer than two lines it falls back to a single shelf, like NOALLTOP.
            p_1[0] = p_2[0] + a;
            p_1[1] = p_2[1];
            gid[3] = bCAD.createLine(ctxt, p_1, p_2);
            break;
        default:
            break;
        }

        return bCAD.makeGroup(ctxt, gid);
    }

    /**
     * Draws a diameter dimension for the circle centred at ext1 with radius new_radius and text at
     * ext2. Returns the group, or -1 at the first part that yields no id; with dim.arrow set to
     * dim_none that happens at the first arrow.
     */
    public int new_diam(double[] ext1, double[] ext2, double new_radius) {
        //процедура разрисовки диаметральных размеров
        MemoryStream ds2 = new MemoryStream();
        double[] radvap = new double[1];
        double[] arr1_1 = new double[3];
        double[] arr1_2 = new double[3];
        double[] arr2_1 = new double[3];
        double[] arr2_2 = new double[3];
        double[][] lang1 = new double[2][3]; //дополнительные линии
        double[][] lang2 = new double[2][3];

        boolean inside = set_rad_angle(ext1, ext2, new_radius, radvap);
        double r_t = radvap[0];

        bCAD.setLinePattern(ctxt,"Solid");
        bCAD.setLineWidth(ctxt, dim.dimW);
        int k = text2grp(ext2, dim.dframe); //текст размера
        if (k == -1) {
            return k;
        }
        ds2.writeInt(k);
        lang1[0][2] = lang1[1][2] = ext1[2];
        lang2[0][2] = lang2[1][2] = ext1[2];

        // Inside text: the direction from centre to text is turned to point into the right
        // half-plane, so one formula covers text on either side.
        if (inside) { //текст внутри окружности
            double sinus = (ext2[1] - ext1[1]) / r_t;
            double cosinus = (ext2[0] - ext1[0]) / r_t;

            if (ext2[0] <= ext1[0]) {
                sinus = -sinus;
                cosinus = -cosinus;
            }
            if ( (sinus == 0) && (cosinus == 0)) {
                sinus = cosinus = cosPi4;
            }

            double hF = Math.sqrt( (frame_w * frame_w) + (dim.dim_h * dim.dim_h));
            double ky = 1.0 / cosinus * sinus;
            double kx = 1.0;
            double w = frame_w;
            // As in new_slop, the gap half-width is measured along y, using the text height, when
            // the line is steeper than the box diagonal, and along x, using the width, otherwise.
            // kx and ky convert it into a point on the line.
            if ( (dim.dim_h / hF) < Math.abs(sinus)) {
                w = dim.dim_h;
                kx = 1.0 / sinus * cosinus;
                ky = 1.0;
            }
            double half = 0.0;
            // HORIZ text leaves half at 0, so the two halves of the diameter line meet at the text
            // with no gap.
            if (dim.text != DimensionDraw.HORIZ) {
                half = ((sinus * cosinus < 0) ? -w : w) / 2;
            }

            // разрыв размерной линии под текст
            lang1[1][0] = ext2[0] - half * kx;
            lang1[1][1] = ext2[1] - half * ky;
            lang2[1][0] = ext2[0] + half * kx;
            lang2[1][1] = ext2[1] + half * ky;

            // A circle too small for an arrow plus the text gets lines extended 2*dimArr past its
            // edge to carry outside arrows.
            double len = new_radius;
            if (len < dim.dimArr + frame_w) {
                len += dim.dimArr + dim.dimArr;
            }

            lang1[0][0] = ext1[0] - len * cosinus;
            lang1[0][1] = ext1[1] - len * sinus;
            lang2[0][0] = ext1[0] + len * cosinus;
            lang2[0][1] = ext1[1] + len * sinus;

            // Large circle: the arrows sit at the outer ends and point toward the text. Otherwise
            // the tips are at the ends beside the text and point toward the outer ends.
            if (new_radius > dim.dimArr + frame_w) { //стрелки внутри
                Vectmatr.vect_copy(arr1_1, lang1[0]);
                Vectmatr.vect_copy(arr1_2, lang1[1]);
                Vectmatr.vect_copy(arr2_1, lang2[0]);
                Vectmatr.vect_copy(arr2_2, lang2[1]);
                if (dim.arrow == dim_tick) {
                    double tick = dim.dimArr * cosPi4;
                    double dist = Vectmatr.mth_dist1(lang1[0], lang1[1]);
                    lang1[0][0] += tick * (lang1[0][0] - lang1[1][0]) / dist;
                    lang1[0][1] += tick * (lang1[0][1] - lang1[1][1]) / dist;

                    dist = Vectmatr.mth_dist1(lang2[0], lang2[1]);
                    lang2[0][0] += tick * (lang2[0][0] - lang2[1][0]) / dist;
                    lang2[0][1] += tick * (lang2[0][1] - lang2[1][1]) / dist;
                }
            } else { //стрелки снаружи
                Vectmatr.vect_copy(arr1_1, lang1[1]);
                Vectmatr.vect_copy(arr1_2, lang1[0]);
                Vectmatr.vect_copy(arr2_1, lang2[1]);
                Vectmatr.vect_copy(arr2_2, lang2[0]);
            }
        } else { //текст снаружи - выноска с полкой
            // Outside text: radius_near is +1 when the text lies left of the centre. ext2 is moved
            // toward the centre by half the frame (plus the shelf for non-HORIZ text), and this
            // writes into the caller's ext2 array.
            double radius_near = (ext2[0] < ext1[0]) ? 1.0 : -1.0;
            double w = frame_w / 2;
            double shelf = frame_w;
            if (dim.text != DimensionDraw.HORIZ) {
                shelf = dim.dim_w * 2;
                w += shelf;
            }
            ext2[0] += radius_near * w;
            // The shelf runs horizontally from the moved ext2 back under the text.
            lang2[1][0] = ext2[0] - radius_near * shelf;
            double dist_end = Vectmatr.mth_dist1(ext2, ext1);
            double sinus = (ext2[1] - ext1[1]) / dist_end;
            double cosinus = (ext2[0] - ext1[0]) / dist_end;
            Vectmatr.vect_copy(lang2[0], ext2);
            lang2[1][1] = ext2[1]; //горизонтальная полка
            Vectmatr.vect_copy(lang1[1], ext2);

            // Large circle: the leader starts on the far side of the circle. Both arrows then sit
            // on the circle and point toward each other along the diameter.
            if (new_radius > dim.dimArr + frame_w / 2) {
                lang1[0][0] = ext1[0] - new_radius * cosinus;
                lang1[0][1] = ext1[1] - new_radius * sinus;
                Vectmatr.vect_copy(arr1_1, lang1[0]);
                Vectmatr.vect_copy(arr1_2, ext2);
                Vectmatr.vect_copy(arr2_2, arr1_1);
                if (dim.arrow == dim_tick) {
                    double tick = dim.dimArr * cosPi4;
                    double dist = Vectmatr.mth_dist1(lang1[0], lang1[1]);
                    lang1[0][0] += tick * (lang1[0][0] - lang1[1][0]) / dist;
                    lang1[0][1] += tick * (lang1[0][1] - lang1[1][1]) / dist;
                }
            } else {
                double len = new_radius + dim.dimArr * 2;
                lang1[0][0] = ext1[0] - len * cosinus;
                lang1[0][1] = ext1[1] - len * sinus;
                // пересечение с окружностью
                arr1_1[0] = ext1[0] - new_radius * cosinus;
                // Small circle: the leader starts 2*dimArr beyond the far side. The arrows sit on
                // the circle and point outward.
                arr1_1[1] = ext1[1] - new_radius * sinus;
                arr1_1[2] = ext1[2];
                Vectmatr.vect_copy(arr1_2, lang1[0]);
                Vectmatr.vect_copy(arr2_2, ext2);
            }
            arr2_1[0] = ext1[0] + new_radius * cosinus;
            arr2_1[1] = ext1[1] + new_radius * sinus;
            arr2_1[2] = ext1[2];
        }
        bCAD.setColor(ctxt, dim.dimPc);
        bCAD.setLineWidth(ctxt, dim.dimW);
        k = arr2grp(arr1_1, arr1_2, dim.arrow);
        if (k == -1) {
            return k;
        }
        ds2.writeInt(k);

        k = arr2grp(arr2_1, arr2_2, dim.arrow);
        if (k == -1) {
            return k;
        }
        ds2.writeInt(k);

        k = vec2grp(lang1[0], lang1[1]);
        if (k == -1) {
            return k;
        }
        ds2.writeInt(k);

        k = vec2grp(lang2[0], lang2[1]);
        if (k == -1) {
            return k;
        }
        ds2.writeInt(k);
        if (ds2.getLength() == 0) {
            return -1;
        }
        ds2.setPosition(0);
        return bCAD.makeGroup(ctxt, ds2.readInts((int) ds2.getLength() / 4));
    }

    /**
     * Draws a straight line between p1 and p2 and returns its id.
     */
    public int vec2grp(double[] p1, double[] p2) {
        return bCAD.createLine(ctxt, p1, p2);
    }

    /**
     * HORIZ text is aligned with the direction cur_pos→textpos. Any other text setting gets angle
     * 0.
     */
    public void setang(double[] cur_pos, double[] textpos) {
        clcang( (dim.text == DimensionDraw.HORIZ) ? mth_angle_0(cur_pos, textpos) : 0.0);
    }

    /**
     * Returns the direction of po→p1 in [0, 2π), measured from +x. It uses a reference point 100
     * units along +x and mirrors the unsigned angle for points below po. Example: p1 straight
     * below gives 2π-π/2=3π/2. Any z difference between po and p1 enters the angle through
     * mth_angle_1.
     */
    public double mth_angle_0(double[] po, double[] p1) {
        // угол направления po->p1 относительно оси X, от 0 до 2*пи
        double dr;
        double[] p2 = new double[3];
        p2[0] = po[0] + 100.0;
        p2[1] = po[1];
        p2[2] = po[2];

        dr = (p1[1] >= po[1]) ? mth_angle_1(po, p2, p1)
            :mth_2pi - mth_angle_1(po, p2, p1);
        return dr;
    }

    public double distance_2d(double[] ext1, double[] ext2, double[] textPos) {
        // расстояние от textPos до прямой ext1-ext2
        double sign = 0.;
        // Returns the perpendicular distance from textPos to the infinite line through ext1 and
        // ext2. Vertical and horizontal lines use the coordinate difference directly.
        double u = 0.,
            d = 0.;
        if (ext1[0] == ext2[0]) {
            return Math.abs(ext1[0] - textPos[0]);
        } else if (ext1[1] == ext2[1]) {
            return Math.abs(ext1[1] - textPos[1]);
        }
        // The line is written as u·x + d·y + sign = 0. Example: ext1=(0,0), ext2=(6,8),
        // textPos=(0,10) gives |0-60|/10=6.
        u = ext2[1] - ext1[1];
        d = ext1[0] - ext2[0];
        sign = ext1[1] * ext2[0] - ext1[0] * ext2[1];
        d = Math.abs( (u * textPos[0] + d * textPos[1] + sign) /
                     Math.sqrt(u * u + d * d));
        return d;
    }

    public static String getDimText(double[] line1, double[] line2, int prec, int dimType) {
        // Вычисление  длины размера с учетом типа размера
        double res = 0.0;

        // HORIZ measures only x, VERT only y, and any other type the full distance.
        if (dimType == HORIZ) {
            res = Math.abs(line1[0] - line2[0]);
        } else if (dimType == VERT) {
            res = Math.abs(line1[1] - line2[1]);
        } else {
            res = Vectmatr.mth_dist1(line1, line2);
        }

        // отбрасываются конечные нули дробной части
        // Trailing zeros, and the separator when no digits remain, are dropped: "12.50" gives
        // "12.5", and 59.9999 at prec 3 gives "60".
        return DimensionConst.round(res, prec, '.', true);
    }

    /**
     * Draws a horizontal (HORIZ) or vertical dimension between ext1 and ext2, with the dimension
     * line through textPos. Returns a group of the text, two arrows, two extension lines and two
     * dimension-line pieces.
     */
    public int new_dim(double[] ext1, double[] ext2, double[] textPos,
                       int dimType) {
        // Создание нового линейного размера
        MemoryStream ds2 = new MemoryStream();
        double[][] lang1 = new double[2][3]; //выносные линии
        double[][] lang2 = new double[2][3];
        double[][] line1 = new double[2][3]; //части размерной линии
        double[][] line2 = new double[2][3];
        double[] arr = {
            textPos[0], textPos[1], ext2[2]};

        if (dimType == DimensionDraw.HORIZ) {
            this.clcang(0.0);
        } else {
            // HORIZ text on a vertical dimension is turned by π/2; other text stays at angle 0.
            this.clcang(dim.text == DimensionDraw.HORIZ ? mth_pi2 : 0.0);
        }

        bCAD.setLineWidth(ctxt, dim.dimW);
        bCAD.setLinePattern(ctxt,"Solid");

        ds2.writeInt(this.text2grp(textPos, dim.dframe));

        bCAD.setColor(ctxt,dim.dimPc);
        lang1[0][2] = lang1[1][2] = lang2[0][2] = lang2[1][2] = ext1[2];
        line1[0][2] = line1[1][2] = line2[0][2] = line2[1][2] = ext1[2];
        arr[2] = arr[1] = arr[0] = 0.0;
        double w_size = frame_w / 2;
        // Index along names the measured axis and across the perpendicular one, so one body serves
        // both orientations.
        int along = (dimType == DimensionDraw.HORIZ) ? 0 : 1;  //ось вдоль размера
        int across = (dimType == DimensionDraw.HORIZ) ? 1 : 0; //ось поперёк размера
        // w is half the text extent along the dimension: frame width for horizontal dimensions,
        // frame height for vertical ones. A rounded frame on a horizontal dimension adds a quarter
        // of the frame height.
        double w = (dimType == DimensionDraw.HORIZ) ? frame_w / 2 : frame_h / 2;
        if ( (dim.dframe == dim_rfrm) && (dimType == DimensionDraw.HORIZ)) {
            w += (frame_h / 4);
        }
        // mo is the offset from the text centre at which a leader piece stops when the text is
        // outside the extension lines.
        double mo = (dim.text == DimensionDraw.HORIZ) ? -w_size : w;
        double min = Math.min(ext1[along], ext2[along]);
        double max = Math.max(ext1[along], ext2[along]);
        // italiano starts the extension lines dimEnd before the dimension line instead of at the
        // measured points.
        if (dim.italiano) {
            lang1[0][along] = ext1[along];
            lang2[0][along] = ext2[along];
            double off1 = (ext1[across] < textPos[across]) ? -dim.dimEnd : dim.dimEnd;
            double off2 = (ext2[across] < textPos[across]) ? -dim.dimEnd : dim.dimEnd;
            lang1[0][across] = textPos[across] + off1;
            lang2[0][across] = textPos[across] + off2;
        } else {
            Vectmatr.vect_copy(lang1[0], ext1);
            Vectmatr.vect_copy(lang2[0], ext2);
        }

        lang1[1][along] = ext1[along];
        lang2[1][along] = ext2[along];
        // The extension lines end dimEnd beyond the dimension line, on the side away from the
        // measured point. Example: ext1=(0,0), textPos=(20,10) gives an extension line from (0,0)
        // to (0,10+dimEnd).
        double off1 = (ext1[across] < textPos[across]) ? dim.dimEnd : -dim.dimEnd;
        double off2 = (ext2[across] < textPos[across]) ? dim.dimEnd : -dim.dimEnd;
        lang1[1][across] = textPos[across] + off1;
        lang2[1][across] = textPos[across] + off2;
        // arr takes the text position; it only serves as an arrow tip in the outside-arrow branch
        // after its along coordinate is replaced.
        Vectmatr.vect_copy(arr, textPos);

        line1[0][across] = textPos[across];
        line1[1][across] = textPos[across];
        line2[0][across] = textPos[across];
        line2[1][across] = textPos[across];
        // The text counts as between the extension lines if its centre is more than dimArr past
        // min and its left edge is more than dimArr before max. Example: min 0, max 40, dimArr 3,
        // text at 20, w_size 5: 20>3 and 15<37, so it is between.
        if ( (textPos[along] > min + dim.dimArr)
            && (textPos[along] - w_size < max - dim.dimArr)) { //текст между выносными
            line1[0][along] = min;
            line2[0][along] = max;
            line1[1][along] = textPos[along];
            line2[1][along] = textPos[along];

            if (dim.text != DimensionDraw.HORIZ) {
                line1[1][along] -= w;
                line2[1][along] += w;
            }

            // The arrows are drawn before the tick adjustment moves the line ends, so ticks stay
            // on the extension lines.
            ds2.writeInt(arr2grp(line1[0], line1[1], dim.arrow));
            ds2.writeInt(arr2grp(line2[0], line2[1], dim.arrow));

            if (dim.arrow == dim_tick) {
                line2[0][along] += dim.dimArr * cosPi4;
                line1[0][along] -= dim.dimArr * cosPi4;
            }

        } else if (max - min < 3 * dim.dimArr) { //стрелки не помещаются
            // A span under three arrow lengths with the text outside: both arrows point outward.
            // One rides on the leader toward the text, and the other on a stub extending
            // 1.5*dimArr beyond the far extension line.
            arr[along] = max;
            if (textPos[along] < min) {
                line1[0][along] = min;
                line2[0][along] = min;
                line1[1][along] = textPos[along] + mo;
                line2[1][along] = max + dim.dimArr * 1.5;
                ds2.writeInt(arr2grp(line1[0], line1[1], dim.arrow));
                ds2.writeInt(arr2grp(arr, line2[1], dim.arrow));
            } else {
                line1[0][along] = min - dim.dimArr * 1.5;
                line1[1][along] = min;
                line2[1][along] = min;
                line2[0][along] = textPos[along] - mo;
                ds2.writeInt(arr2grp(line1[1], line1[0], dim.arrow));
                ds2.writeInt(arr2grp(arr, line2[0], dim.arrow));
            }
        } else if (textPos[along] < min) {
            // Text to the left with room inside: line1 leads from the text to min, and line2 spans
            // max→min with arrows at both ends pointing inward. Only the far end at max is
            // lengthened for ticks.
            line1[0][along] = textPos[along] + mo;
            line1[1][along] = min;
            line2[0][along] = max;
            line2[1][along] = min;
            ds2.writeInt(arr2grp(line2[0], line2[1], dim.arrow));
            ds2.writeInt(arr2grp(line2[1], line2[0], dim.arrow));
            if (dim.arrow == dim_tick) {
                line2[0][along] += dim.dimArr * cosPi4;
            }
        } else {
            // Text to the right mirrors the left case.
            line1[0][along] = max;
            line1[1][along] = min;
            line2[0][along] = max;
            line2[1][along] = textPos[along] - mo;
            ds2.writeInt(arr2grp(line1[0], line1[1], dim.arrow));
            ds2.writeInt(arr2grp(line1[1], line1[0], dim.arrow));
            if (dim.arrow == dim_tick) {
                line1[1][along] -= dim.dimArr * cosPi4;
            }
        }

        // arr2grp may have left a thicker width for dots or ticks, so the base width is restored
        // before the lines.
        bCAD.setLineWidth(ctxt,dim.dimW);
        ds2.writeInt(bCAD.createLine(ctxt, lang1[0], lang1[1]));
        ds2.writeInt(bCAD.createLine(ctxt, lang2[0], lang2[1]));
        ds2.writeInt(bCAD.createLine(ctxt, line1[0], line1[1]));
        ds2.writeInt(bCAD.createLine(ctxt, line2[0], line2[1]));
        if (ds2.getLength() == 0) {
            return -1;
        }
        ds2.setPosition(0);
        return bCAD.makeGroup(ctxt, ds2.readInts((int) ds2.getLength() / 4));
    }

    public static String make_rus_GOST(String str) {
        // замена десятичной точки на запятую
        if (str == null) {
            return null;
        }
        // Returns a copy of str with every '.' replaced by ',', for example "12.5" becomes "12,5";
        // null gives null.
        String ret = new String();
        char c;
        int len = str.length();
        for (int i = 0; i < len; i++) {
            c = str.charAt(i);
            if (c == '.') {
                ret += ',';
            } else {
                ret += c;
            }
        }
        return ret;
    }

    public int new_rad(double[] cur_pos, double[] textpos, double new_radius,
                       int dim_type) {
        // Создание нового радиального размера
        MemoryStream ds2 = new MemoryStream();
        // Draws a radius dimension for the circle centred at cur_pos with radius new_radius and
        // text at textpos, using leader style dim_type when the text is outside. Returns the group,
        // or -1 at the first part without an id, including when the arrow style is dim_none.
        double[] r = new double[1];
        double[][] lang1 = new double[2][3];
        double[][] lang2 = new double[2][3]; //дополнительные линии
        double[] arr_pos = new double[3];
        double[] arr_dir = new double[3];

        boolean inside = set_rad_angle(cur_pos, textpos, new_radius, r);
        double r_t = r[0];

        bCAD.setLinePattern(ctxt,"Solid");
        bCAD.setLineWidth(ctxt,dim.dimW);
        int k = text2grp(textpos, dim.dframe);
        if (k == -1) {
            return k;
        }
        ds2.writeInt(k);

        double w = frame_w;
        Vectmatr.vect_copy(lang1[0], cur_pos);
        lang1[1][2] = cur_pos[2];
        arr_pos[2] = cur_pos[2];
        lang2[0][2] = cur_pos[2];
        lang2[1][2] = cur_pos[2];
        arr_dir[2] = cur_pos[2];

        if (inside) { //текст внутри окружности
            double sinus = (textpos[1] - cur_pos[1]) / r_t;
            double cosinus = (textpos[0] - cur_pos[0]) / r_t;

            if (textpos[0] <= cur_pos[0]) {
                sinus = -sinus;
                cosinus = -cosinus;
            }

            if ( (sinus == 0) && (cosinus == 0)) {
                sinus = cosinus = cosPi4;
            }
            Vectmatr.vect_copy(arr_dir, cur_pos);
            //корень квадратный из суммы квадратов
            double hF = Math.sqrt( (w * w) +
                              (dim.dim_h * dim.dim_h));
            // Steep lines leave the text box through its top or bottom, so the gap half-size is
            // dim_h along y. Shallow lines leave through a side, with w along x. HORIZ text keeps
            // half at 0 and leaves no gap.
            if ( (dim.dim_h / hF) < Math.abs(sinus)) {
                double half = 0.0;
                if (dim.text != DimensionDraw.HORIZ) {
                    half = ((sinus * cosinus < 0) ? -dim.dim_h : dim.dim_h) / 2.0;
                }
                lang1[1][0] = textpos[0] - half / sinus * cosinus;
                lang1[1][1] = textpos[1] - half;
                lang2[0][0] = textpos[0] + half / sinus * cosinus;
                lang2[0][1] = textpos[1] + half;
            } else {
                double half = 0.0;
                if (dim.text != DimensionDraw.HORIZ) {
                    half = ((sinus * cosinus < 0) ? -w : w) / 2.0;
                }
                lang1[1][0] = textpos[0] - half;
                lang1[1][1] = textpos[1] - half / cosinus * sinus;
                lang2[0][0] = textpos[0] + half;
                lang2[0][1] = textpos[1] + half / cosinus * sinus;
            }

            if (textpos[0] > cur_pos[0]) {
                // Text right of the centre: the line runs from the centre to the circle, with the
                // arrow on the circle pointing back to the centre.
                lang2[1][0] = cur_pos[0] + new_radius * cosinus;
                lang2[1][1] = cur_pos[1] + new_radius * sinus;
                Vectmatr.vect_copy(lang1[0], cur_pos);
                Vectmatr.vect_copy(arr_pos, lang2[1]);
                if (dim.arrow == dim_tick) {
                    double tick = dim.dimArr * cosPi4;
                    double dist = Vectmatr.mth_dist1(lang2[0], lang2[1]);
                    lang2[1][0] += tick * (lang2[1][0] - lang2[0][0]) / dist;
                    lang2[1][1] += tick * (lang2[1][1] - lang2[0][1]) / dist;
                }
            } else {
                // Text left of the centre: because the direction was turned to point right, centre
                // minus radius·direction is the circle point on the text side. That point holds
                // the arrow.
                lang1[0][0] = cur_pos[0] - new_radius * cosinus;
                lang1[0][1] = cur_pos[1] - new_radius * sinus;
                Vectmatr.vect_copy(lang2[1], cur_pos);
                Vectmatr.vect_copy(arr_pos, lang1[0]);
                if (dim.arrow == dim_tick) {
                    double tick = dim.dimArr * cosPi4;
                    double dist = Vectmatr.mth_dist1(lang1[0], lang1[1]);
                    lang1[0][0] += tick * (lang1[0][0] - lang1[1][0]) / dist;
                    lang1[0][1] += tick * (lang1[0][1] - lang1[1][1]) / dist;
                }
            }
        } else { //текст снаружи - выноска с полкой
            // Outside text: half and gap are signed so that lang1[1], the shelf end nearest the
            // centre, lies w/2+dim_w beyond the text toward the centre.
            double half;
            double gap;
            if (textpos[0] < cur_pos[0]) {
                half = w / 2.0;
                gap = dim.dim_w;
            } else {
                half = -w / 2.0;
                gap = -dim.dim_w;
            }
            lang1[1][0] = textpos[0] + half + gap;
            lang1[1][1] = textpos[1];
            lang2[0][1] = textpos[1];
            // For HORIZ text the shelf spans past the whole text. Otherwise it stops at the text's
            // near edge.
            lang2[0][0] = textpos[0] + (dim.text == DimensionDraw.HORIZ ? -half : half);
            Vectmatr.vect_copy(lang2[1], lang1[1]);
            double dist_end = Vectmatr.mth_dist1(cur_pos, lang1[1]);
            double sinus = (lang1[1][1] - cur_pos[1]) / dist_end;
            double cosinus = (lang1[1][0] - cur_pos[0]) / dist_end;
            if ( (sinus == 0) && (cosinus == 0)) {
                sinus = cosinus = cosPi4;
            }
            // dim_radius1 keeps the leader from the centre to the shelf and puts the arrow where
            // it crosses the circle. The arrow points toward the centre if the radius exceeds
            // dimArr+w/2, and toward the shelf otherwise.
            if (dim_type == dim_radius1) {
                arr_pos[0] = cur_pos[0] + new_radius * cosinus;
                arr_pos[1] = cur_pos[1] + new_radius * sinus;
                Vectmatr.vect_copy(arr_dir, new_radius > dim.dimArr + w / 2.0 ? cur_pos : lang1[1]);
            } else if (dim_type == dim_radius2) {
                lang1[0][0] = cur_pos[0] - new_radius * cosinus;
                lang1[0][1] = cur_pos[1] - new_radius * sinus;
                Vectmatr.vect_copy(arr_pos, lang1[0]);
                Vectmatr.vect_copy(arr_dir, lang1[1]);
                if (dim.arrow == dim_tick) {
                    double tick = dim.dimArr * cosPi4;
                    double dist = Vectmatr.mth_dist1(lang1[0], lang1[1]);
                    lang1[0][0] += tick * (lang1[0][0] - lang1[1][0]) / dist;
                    lang1[0][1] += tick * (lang1[0][1] - lang1[1][1]) / dist;
                }
            }
        }
        bCAD.setColor(ctxt,dim.dimPc);
        bCAD.setLineWidth(ctxt,dim.dimW);

        // The arrow is created before the lines, and any missing part stops the method with -1.
        k = arr2grp(arr_pos, arr_dir, dim.arrow);
        if (k == -1) {
            return k;
        }
        ds2.writeInt(k);

        k = vec2grp(lang1[0], lang1[1]);
        if (k == -1) {
            return k;
        }
        ds2.writeInt(k);

        k = vec2grp(lang2[0], lang2[1]);
        if (k == -1) {
            return k;
        }
        ds2.writeInt(k);
        ds2.setPosition(0);
        return bCAD.makeGroup(ctxt, ds2.readInts((int) ds2.getLength() / 4));
    }

}
