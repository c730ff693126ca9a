/**
 * Draws CAD dimension annotations as line segments through the inherited drawLine: linear
 * dimensions along one axis (new_dim) and angular dimensions around a center (new_angle). Both
 * read sizes from the DimensionParam in dim, multiply them by the shared scale, and leave a gap
 * for text sized from frame_w and frame_h. They then pass the computed points to arr2grp for
 * arrowheads, arc2grp for chorded arcs and vec2grp or drawLine for straight segments. new_angle
 * calls clcang before any arc is drawn, so that txta, csa and sna are current. The constructor
 * also builds the circle used by drawCursor.
 */
public class DimEditor extends Editor
	{
	private double[] shape = null;
	protected double tAA, txta, sna, csa;
	/**
	 * Arrow kind codes matched by the switch in arr2grp.
	 */
	public final int dim_farr = 0, dim_larr = 1, dim_dot = 2, dim_tick = 3, dim_none = 4;
	public final int dim_nfrm = 0, dim_bfrm = 1, dim_rfrm = 2, dim_cfrm = 3;

	protected double frame_w = 0, frame_h = 0;
	protected double scale;
	protected DimensionParam dim;

	public final int LEFT = 1, RIGHT = 2, TOP = 3, DOWN = 4;

	public final int HORIZ = 1, VERT = 2;
	protected int dir = LEFT;

	public int getDirection()
		{return dir;}

//Math constants

	public final double mth_pi = 3.14159265358979323846,
		mth_pi2 = mth_pi / 2, mth_pi4 = mth_pi / 4, mth_2pi = 2 * mth_pi;

	public Object o = new Object();

	/**
	 * Converts the unsigned angle from mth_angle_1 into the range [0, 2π) by using a reference
	 * point 100 units along +x, so that points below V (smaller y) get 2π minus the angle; e.g.
	 * V=(0,0,0), V0=(0,-1,0) gives 2π - π/2 = 3π/2.
	 */
	public double mth_angle_0(double[] V, double[] V0)
// Angle between V_ox axis and V0V vector
		{
		double[] V1 = new double[3];
		V1[0] = V[0] + 100;
		V1[1] = V[1];
		V1[2] = V[2];

		if (V0[1] >= V[1]) return mth_angle_1(V, V1, V0);
		else return mth_2pi - mth_angle_1(V, V1, V0);
		}

	/**
	 * Returns the unsigned angle in [0, π] between V→V1 and V→V2 from the dot product over the
	 * product of lengths; e.g. (1,0,0) and (0,1,0) give acos(0/1) = π/2.
	 */
	public double mth_angle_1(double[] V/* Vertex coord */, double[] V1, double V2[])
//Angle between V0V (1) and V0V (2) vectors
		{
		double cosf;
		double x0 = V1[0] - V[0], x0q = x0 * x0, y0 = V1[1] - V[1], y0q = y0 * y0,
			z0 = V1[2] - V[2], z0q = z0 * z0, x1 = V2[0] - V[0], x1q = x1 * x1, y1 = V2[1] - V[1], y1q = y1 * y1,
			z1 = V2[2] - V[2], z1q = z1 * z1;

		double r = Math.sqrt((x1q + y1q + z1q)
			* (x0q + y0q + z0q));/*len1*len2 */
		double sc = x0 * x1 + y0 * y1 + z0 * z1;/*scalar multiplication */

		// A near-zero-length vector yields 0 instead of dividing by zero.
		if (r <= 1e-6)
			return 0;

		cosf = sc / r;

		// Rounding can push the cosine just outside [-1, 1], where Math.acos would return NaN, so
		// the ends are clamped.
		if (cosf >= 1)
			return 0;
		if (cosf <= -1)
			return Math.PI;

		return Math.acos(cosf);
		}

	/**
	 * The arc radius is the distance from center to the text point cc, and the legs run toward k0
	 * and k1. It draws the arc (split around the text gap when the text lies between the legs),
	 * arrows at both arc ends, and extension lines from near the arc out to k0 and k1.
	 */
	public void new_angle(double[] center, double[] k0, double[] k1, double[] cc)
		/* cc - centre of text */
		{
		double[] dimp = new double[3], dimt = new double[3], dimp2 = new double[3], dimt2 = new double[3];
		double ka, k0a, k1a, cca, dimgp;
		double R;
		double gt;
		double[][] kk0 = new double[2][3];
		double[][] kk1 = new double[2][3];

		// Keeps R positive because later steps divide by R to turn lengths into angles.
		if ((R = Vectmatr.mth_dist1(center, cc)) < 0.01)
			R = 0.01;

		k0a = mth_angle_0(center, k0);
		k1a = mth_angle_0(center, k1);

		cca = mth_angle_0(center, cc);

		// Text mode 0 keeps the text horizontal; otherwise the text is laid tangent to the arc at
		// the text angle.
		if (dim.text == 0)
			clcang(0);
		else
			clcang(cca - mth_pi2);

		// Unwraps so that k1a exceeds k0a, e.g. k0a=5.5, k1a=0.5 becomes k1a≈6.78; cca is lifted
		// to at least k0a only when this loop runs.
		while (k1a < k0a)
			{
			k1a += mth_2pi;
			while (cca < k0a)
				cca += mth_2pi;
			}
		// Half the text extent across the arc, in drawing units; HORIZ text leaves no gap.
		dimgp = dim.text == HORIZ ? 0 : Math.max(frame_h, Math.abs(frame_w * Math.sin(cca))) / 2 * scale;

		Vectmatr.vect_copy(dimp, center);// arrow Parameters
		Vectmatr.vect_copy(dimt, center);
		Vectmatr.vect_copy(dimp2, center);
		Vectmatr.vect_copy(dimt2, center);
		Vectmatr.vect_copy(kk0[1], k0);// el. of contour
		Vectmatr.vect_copy(kk1[1], k1);

		kk0[0][2] = kk1[0][2] = center[2];

		// If k0 lies beyond the arc, the extension line starts dimEnd·scale inside the radius,
		// otherwise outside it, so the line always crosses the arc by that overhang.
		ka = Vectmatr.mth_dist1(center, k0) > R ? -dim.dimEnd * scale : dim.dimEnd * scale;/* overhangs */

		kk0[0][0] = center[0] + (R + ka) * Math.cos(k0a);
		kk0[0][1] = center[1] + (R + ka) * Math.sin(k0a);

		ka = Vectmatr.mth_dist1(center, k1) > R ? -dim.dimEnd * scale : dim.dimEnd * scale;

		kk1[0][0] = center[0] + (R + ka) * Math.cos(k1a);
		kk1[0][1] = center[1] + (R + ka) * Math.sin(k1a);

		// Text angle lies strictly between the two legs.
		if (cca < k1a && cca > k0a)
			{
			// Compares arc length R·Δangle with room for two arrows plus the text gap.
			if (R * (k1a - k0a) > dim.dimArr * 2 * scale + dimgp)/*arrows inside */
				{
				endarr(true, center, dimp, dimt, dimp2, dimt2, k0a, k1a, R);

				// For ticks, each arc end is pushed away from its tail point by
				// dimArr·scale·cos45°, and the end angle is re-measured so the arc runs past the
				// tick.
				if (dim.arrow == dim_tick)
					{
					// shift the arc ends past the ticks
					double[] ap = new double[3], at = new double[3];
					ka = dim.dimArr * cosPi4 * scale;
					Vectmatr.vect_copy(ap, dimp);
					Vectmatr.vect_copy(at, dimt);
					gt = Vectmatr.mth_dist1(ap, at);
					ap[0] += ka * (ap[0] - at[0]) / gt;
					ap[1] += ka * (ap[1] - at[1]) / gt;
					k0a = mth_angle_0(center, ap);
					Vectmatr.vect_copy(ap, dimp2);
					Vectmatr.vect_copy(at, dimt2);
					gt = Vectmatr.mth_dist1(ap, at);
					ap[0] += ka * (ap[0] - at[0]) / gt;
					ap[1] += ka * (ap[1] - at[1]) / gt;
					k1a = mth_angle_0(center, ap);
					}

				if (dim.text == HORIZ)
					arc2grp(center, R, k0a, k1a, true);
				else

					{
					// Arc length over R gives an angle, which is halved to centre the gap on cca.
					dimgp = dimgp / R / 2.;
					arc2grp(center, R, k0a, cca - dimgp, true);
					arc2grp(center, R, cca + dimgp, k1a, true);
					}
				}
			else
			/* arrows are not located inside      */

				{
				// Flipped arrows sit outside the legs, and short arcs of angular length
				// 2·dimArr·scale/R extend beyond each end to carry them.
				endarr(false, center, dimp, dimt, dimp2, dimt2, k0a, k1a, R);

				arc2grp(center, R, k0a - 2. * dim.dimArr * scale / R, k0a, true);
				arc2grp(center, R, k1a, k1a + 2. * dim.dimArr * scale / R, true);
				}
			}
		else /* text outside the extension lines */

			{
			// This test uses three arrow lengths and no text gap, because the text is not on the
			// arc.
			if (R * (k1a - k0a) > dim.dimArr * 3)
			/* arrows inside */
				{
				endarr(true, center, dimp, dimt, dimp2, dimt2, k0a, k1a, R);

				if (dim.arrow == dim_tick)
					{
					double[] ap = new double[3], at = new double[3];
					ka = dim.dimArr * scale * cosPi4;

					Vectmatr.vect_copy(ap, dimp);
					Vectmatr.vect_copy(at, dimt);
					gt = Vectmatr.mth_dist1(ap, at);
					ap[0] += ka * (ap[0] - at[0]) / gt;
					ap[1] += ka * (ap[1] - at[1]) / gt;
					k0a = mth_angle_0(center, ap);

					Vectmatr.vect_copy(ap, dimp2);
					Vectmatr.vect_copy(at, dimt2);
					gt = Vectmatr.mth_dist1(ap, at);
					ap[0] += ka * (ap[0] - at[0]) / gt;
					ap[1] += ka * (ap[1] - at[1]) / gt;
					k1a = mth_angle_0(center, ap);
					}
				}
			else/* arrows are not located inside */

				{
				endarr(false, center, dimp, dimt, dimp2, dimt2, k0a, k1a, R);
				}
			//check  the text angle
			if (mth_angle_1(center, cc, k0) < mth_angle_1(center, cc, k1))
				arc2grp(center, R, cca + dimgp / R / 2., k1a, true);
			else

				{
				dimgp = dimgp / R / 2.;
				arc2grp(center, R, k0a, cca - dimgp, true);
				}
			}

		// draw arrows
		arr2grp(dimp, dimt, dim.arrow);
		arr2grp(dimp2, dimt2, dim.arrow);

		// Extension lines are drawn last, from the overhang points kk0[0] and kk1[0] to the
		// original leg points.
		vec2grp(kk0[0], kk0[1]);
		vec2grp(kk1[0], kk1[1]);
		}

	/**
	 * Coordinates are truncated to int, as drawLine takes integer positions; the z component is
	 * ignored.
	 */
	public void vec2grp(double k0[], double k1[])
		{
		drawLine((int)k0[0], (int)k0[1], (int)k1[0], (int)k1[1]);
		}

	/**
	 * Writes the point at angle k0a on the circle of radius R into p, truncated to int.
	 */
	public void getCoor(double[] center, double k0a, double R, int[] p)
		{
		p[0] = (int)(center[0] + R * Math.cos(k0a));
		p[1] = (int)(center[1] + R * Math.sin(k0a));
		}

	/**
	 * Places arrow tips on the arc at angles k0k and kk1, with tails offset tangentially by dimArr
	 * (unscaled). The tails take opposite tangent signs, so with ch true both point into the arc;
	 * e.g. center 0, R=10, d=2 gives k0=(10,0), k0a=(10,2) and at π/2 k1=(0,10), k1a=(2,10).
	 */
	public void endarr(boolean ch, double[] center, double[] k0, double[] k0a, double[] k1, double[] k1a, double k0k, double kk1,
		double R)
			{
			double d = ch ? dim.dimArr : -dim.dimArr;

			k0[0] = center[0] + R * Math.cos(k0k);
			k0a[0] = k0[0] - d * Math.sin(k0k);
			k0[1] = center[1] + R * Math.sin(k0k);
			k0a[1] = k0[1] + d * Math.cos(k0k);

			k1[0] = center[0] + R * Math.cos(kk1);
			k1a[0] = k1[0] + d * Math.sin(kk1);
			k1[1] = center[1] + R * Math.sin(kk1);
			k1a[1] = k1[1] - d * Math.cos(kk1);
			}

	protected int obj = -1;
	protected FantomMove fm = null;

	/**
	 * KKDS[0] and KKDS[1] are the two extension lines and KKDS[2] and KKDS[3] are the two
	 * dimension-line pieces. direction2 is the measured axis (x for HORIZ) and direction is the
	 * offset axis, with center giving the dimension line position.
	 */
	public void new_dim(double[] k0, double[] k1, double[] center, int mode)
		{
		double[][][] KKDS = new double[4][2][3];
		double[] center3 = new double[3];
		double A, B, Gdw, ret, Gp;
		int direction, direction2;

		/* direction of dim.*/

		Gdw = frame_w * scale / 2;

		if (mode == HORIZ)
			{
			direction2 = 0;
			direction = 1;
			ret = frame_w * scale / 2;
			// Frame style 2 widens the horizontal text gap by a quarter of the frame height.
			if (dim.dframe == 2)
				ret += frame_h * scale / 4;
			}
		else
			{
			direction2 = 1;
			direction = 0;
			ret = frame_h * scale / 2;
			}

		Gp = dim.text == HORIZ ? -Gdw : ret;

		A = Math.min(k0[direction2], k1[direction2]);

		B = Math.max(k0[direction2], k1[direction2]);

		// In this style each extension line is a short stroke of length 2·dimEnd·scale centred on
		// the dimension line. Otherwise it runs from the feature point to dimEnd·scale past the
		// dimension line.
		if (dim.italiano)
			{
			KKDS[0][0][direction2] = k0[direction2];
			KKDS[1][0][direction2] = k1[direction2];
			KKDS[0][0][direction] = center[direction] + (k0[direction] < center[direction] ? -dim.dimEnd * scale
				: dim.dimEnd * scale);
			KKDS[1][0][direction] = center[direction] + (k1[direction] < center[direction] ? -dim.dimEnd * scale
				: dim.dimEnd * scale);
			}
		else
			{
			Vectmatr.vect_copy(KKDS[0][0], k0);
			Vectmatr.vect_copy(KKDS[1][0], k1);
			}

		KKDS[0][1][direction2] = k0[direction2];
		KKDS[1][1][direction2] = k1[direction2];

		KKDS[0][1][direction] = center[direction] + (k0[direction] < center[direction] ? dim.dimEnd * scale
			: -dim.dimEnd * scale);
		KKDS[1][1][direction] = center[direction] + (k1[direction] < center[direction] ? dim.dimEnd * scale
			: -dim.dimEnd * scale);

		Vectmatr.vect_copy(center3, center);

		KKDS[2][0][direction] = center[direction];
		KKDS[2][1][direction] = center[direction];
		KKDS[3][0][direction] = center[direction];
		KKDS[3][1][direction] = center[direction];

		// The text sits between the extension lines with room for arrows, so the two pieces run
		// from A and from B toward the text, stopping ret short of it unless the text is HORIZ.
		if (center[direction2] > A + dim.dimArr * scale// inside of wire
			&& center[direction2] - Gdw < B - dim.dimArr * scale)
			{
			KKDS[2][0][direction2] = A;
			KKDS[3][0][direction2] = B;
			KKDS[2][1][direction2] = center[direction2];
			KKDS[3][1][direction2] = center[direction2];
			if (dim.text != HORIZ)
				{
				KKDS[2][1][direction2] -= ret;
				KKDS[3][1][direction2] += ret;
				}
			arr2grp(KKDS[2][0], KKDS[2][1], dim.arrow);
			arr2grp(KKDS[3][0], KKDS[3][1], dim.arrow);

			// For ticks, the dimension line is extended beyond each tick by dimArr·scale·cos45°.
			if (dim.arrow == dim_tick)
				{
				KKDS[3][0][direction2] += dim.dimArr * scale * cosPi4;
				KKDS[2][0][direction2] -= dim.dimArr * scale * cosPi4;
				}
			}
		else
		if (B - A < dim.dimArr * scale * 3)
			{
			center3[direction2] = B;
			if (center[direction2] < A)
				{
				KKDS[2][0][direction2] = A;
				KKDS[3][0][direction2] = A;
				KKDS[2][1][direction2] = center[direction2] + Gp;
				KKDS[3][1][direction2] = B + dim.dimArr * scale * 1.5;
				arr2grp(KKDS[2][0], KKDS[2][1], dim.arrow);
				arr2grp(center3, KKDS[3][1], dim.arrow);
				}
			else
				{
				KKDS[2][0][direction2] = A - dim.dimArr * scale * 1.5;
				KKDS[2][1][direction2] = A;
				KKDS[3][1][direction2] = A;
				KKDS[3][0][direction2] = center[direction2] - Gp;

				arr2grp(KKDS[2][1], KKDS[2][0], dim.arrow);

				arr2grp(center3, KKDS[3][0], dim.arrow);
				}
			}
		else
		if (center[direction2] < A)
			{
			KKDS[2][0][direction2] = center[direction2] + Gp;
			KKDS[2][1][direction2] = A;
			KKDS[3][0][direction2] = B;
			KKDS[3][1][direction2] = A;
			arr2grp(KKDS[3][0], KKDS[3][1], dim.arrow);
			arr2grp(KKDS[3][1], KKDS[3][0], dim.arrow);
			if (dim.arrow == dim_tick)
				KKDS[3][0][direction2] += dim.dimArr * cosPi4 * scale;
			}
		else
			{
			KKDS[2][0][direction2] = B;
			KKDS[2][1][direction2] = A;
			KKDS[3][0][direction2] = B;
			KKDS[3][1][direction2] = center[direction2] - Gp;
			arr2grp(KKDS[2][0], KKDS[2][1], dim.arrow);
			arr2grp(KKDS[2][1], KKDS[2][0], dim.arrow);
			if (dim.arrow == dim_tick)
				KKDS[2][1][direction2] -= dim.dimArr * cosPi4 * scale;
			}
		for (int i = 0; i < 4; i++)
			drawLine((int)KKDS[i][0][0], (int)KKDS[i][0][1], (int)KKDS[i][1][0], (int)KKDS[i][1][1]);
		}

	/**
	 * Approximates the arc from k0a to kk1 by chords of angular step 2π/(int)R, about R chords per
	 * full circle; e.g. R=50 gives steps of ≈0.126 rad. With HORIZ text and clear false, both
	 * angles are rotated by txta. The final chord always lands exactly on kn.
	 */
	public void arc2grp(double[] center, double R, double k0a, double kk1, boolean clear)
		{
		int[] p = new int[2];
		int[] q = new int[2];
		double kp = k0a, kn;

		kp += dim.text == HORIZ && !clear ? txta : 0;
		kn = kk1 + (dim.text == HORIZ && !clear ? txta : 0);

		double d = mth_pi / (int)R * 2.;
		while (kn < kp)
			kn += mth_2pi;
		getCoor(center, kp, R, p);
		kp += d;
		while (kp < kn)
			{
			getCoor(center, kp, R, q);
			drawLine(p[0], p[1], q[0], q[1]);
			kp += d;
			p[0] = q[0];
			p[1] = q[1];
			}
		getCoor(center, kn, R, q);
		drawLine(p[0], p[1], q[0], q[1]);
		}

	protected final double cosPi4 = Math.cos(Math.PI / 4);

	/**
	 * The mark's tip is at P1 and it faces away from P2. A tick is one slash through P1, dim_farr
	 * is a closed triangle, dim_larr is two open strokes, and dim_dot or dim_none draw nothing.
	 */
	public void arr2grp(double[] P1, double[] P2, int arrType)
		{
		double[] P3 = new double[3];
		double[] P4 = new double[3];
		double[] P5 = new double[3];
		switch (arrType)
			{
			case dim_tick:
				{
				double[] KKDS = new double[6];

				_tick(P1, P2, P3, P4);

				Vectmatr.vect_copy(KKDS, P3, 0);
				Vectmatr.vect_copy(KKDS, P4, 3);

				drawLine((int)KKDS[0], (int)KKDS[1], (int)KKDS[3], (int)KKDS[4]);
				return;
				}
			case dim_farr: case dim_larr:
				{
				double[] KKDS = new double[9];

				_arrow(P1, P2, P3, P4);

				Vectmatr.vect_copy(KKDS, P3, 0);
				Vectmatr.vect_copy(KKDS, P1, 3);
				Vectmatr.vect_copy(KKDS, P4, 6);

				if (arrType == dim_farr)
					{
					drawLine((int)KKDS[0], (int)KKDS[1], (int)KKDS[3], (int)KKDS[4]);
					drawLine((int)KKDS[3], (int)KKDS[4], (int)KKDS[6], (int)KKDS[7]);
					drawLine((int)KKDS[0], (int)KKDS[1], (int)KKDS[6], (int)KKDS[7]);
					}
				else
					{
					drawLine((int)KKDS[0], (int)KKDS[1], (int)KKDS[3], (int)KKDS[4]);
					drawLine((int)KKDS[3], (int)KKDS[4], (int)KKDS[6], (int)KKDS[7]);
					}
				return;
				}
			case dim_none: case dim_dot:
				return;
			}
		}

	/**
	 * Builds the unit direction P1→P2, zeroing components under 0.1% of the length, then rotates
	 * it ±10°. The barb length dimArr·scale/cos10° makes each barb reach dimArr·scale along the
	 * axis.
	 */
	public void _arrow(double[] P1, double[] P2,
		double[] arP1,/* arrow coordinates */
		double[] arP2)
			{
			double cr = .984808, sn = .173648;// cos and sin of 10 degrees
			double sc, Ax, Ay, A1;

			Vectmatr.vect_copy(arP2, P1);// arrow
			Vectmatr.vect_copy(arP1, P1);
			Ax = Vectmatr.mth_dist1(P1, P2);
			Ay = P2[0] - P1[0];
			sc = P2[1] - P1[1];
			if (Math.abs(Ay) < Ax * .001)
				Ay = 0;
			else
				Ay /= Ax;
			if (Math.abs(sc) < Ax * .001)
				sc = 0;
			else
				sc /= Ax;

			A1 = dim.dimArr * scale / cr;
			arP2[0] = P1[0] + A1 * (Ay * cr - sc * sn);
			arP2[1] = P1[1] + A1 * (sc * cr + Ay * sn);
			arP1[0] = P1[0] + A1 * (Ay * cr + sc * sn);
			arP1[1] = P1[1] + A1 * (sc * cr - Ay * sn);
			}

	/**
	 * The tick endpoints are P1 ± dimArr·scale times the direction rotated by +45°, giving a slash
	 * of total length 2·dimArr·scale centred on P1.
	 */
	public void _tick(double[] P1, double[] P2,
		double[] A2/* tick coordinates */, double[] A3)
			{
			double cr = cosPi4;
			double sc, Ay, A1;

			A3[2] = A2[2] = P1[2];// Z
			sc = Vectmatr.mth_dist1(P1, P2);
			Ay = (P2[0] - P1[0]) / sc;
			sc = (P2[1] - P1[1]) / sc;

			A1 = dim.dimArr * scale;
			A3[0] = P1[0] + A1 * (Ay * cr - sc * cr);
			A3[1] = P1[1] + A1 * (sc * cr + Ay * cr);
			A2[0] = P1[0] - A1 * (Ay * cr - sc * cr);
			A2[1] = P1[1] - A1 * (sc * cr + Ay * cr);
			}

	public void setDirection(int direction)
		{
		dir = direction;
		}

	public DimEditor(long ctxt, DimensionParam dim)
		{
		super(ctxt);
		this.dim = dim;
		tAA = Math.tan(dim.dimIt);
		// scale starts from the first direction component of the screen transform; setScale
		// replaces it later.
		scale = bCAD.getScreenTform(ctxt).dir[0];

		// Radius in pixels of the cursor circle, read from settings with a default of 4.
		searshArea = DimensionConst.getInt(DimensionConst.bCADKEY + "Main", "SearchArea", 4);
		shape = new double[2 * (searshArea + 1)];
		double h = 2 * Math.PI / searshArea;
		// Stores searshArea+1 points, the last repeating the first so the outline closes; the
		// default 4 gives a diamond (0,4),(4,0),(0,-4),(-4,0),(0,4).
		for (int i = 0; i < shape.length / 2; i++)
			{
			shape[2 * i] = searshArea * Math.sin(i * h);
			shape[2 * i + 1] = searshArea * Math.cos(i * h);
			}
		}

	public void drawCursor(int x, int y)
		{
		super.drawCursor(x, y);// call normal cursor
		int i;
		for (i = 0; i + 2 < shape.length; i += 2)
			drawLine(x + (int)shape[i], y + (int)shape[i + 1], x + (int)shape[i + 2], y + (int)shape[i + 3]);

		// Crosshair lines reach 4000 pixels each way, spanning any ordinary window.
		drawLine(x - 4000, y, x + 4000, y);
		drawLine(x, y - 4000, x, y + 4000);
		}

	protected int searshArea;

	public void setScale(Tform tfNew)
		{
		scale = tfNew.dir[0];
		}

	public void setScale(double newScale)
		{
		scale = newScale;
		}

	/**
	 * Folds the text angle so text is not drawn upside down; e.g. 2.5 rad stays ≤ π but exceeds
	 * π/2, giving 2.5−π ≈ −0.64. It caches the cosine and sine for later use.
	 */
	public void clcang(double ta)
		{
		txta = ta;
		while (txta > mth_pi)
			txta -= mth_pi;
		if (txta > mth_pi2)
			txta -= mth_pi;
		csa = Math.cos(txta);
		sna = Math.sin(txta);
		}

	public void setDimParam(DimensionParam dim)
		{
		this.dim = dim;
		}
	}
