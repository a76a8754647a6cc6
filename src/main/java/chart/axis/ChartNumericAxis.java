/*
 * Computes a numeric axis range, tick pace and tick count from a data range and the axis
 * properties, then builds one text label per tick. init refreshes the infinity flags, stores the
 * previous pass's range when a tick skip is set, runs readProperties and then createLabels, and
 * finally hands over to the base class. setTickSkipNum may set firstSkip and call init again, and
 * readProperties then widens the saved pace instead of computing a new one. getMin, getMax and the
 * unit methods read back the computed range to turn values into lengths.
 */
package chart.axis;

import chart.ChartLabelBase;
import chart.properties.ChartAxisProperties;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartMath;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;

public class ChartNumericAxis extends ChartAxis {
    /**
     * Begins as the data range given to the constructor. readProperties replaces it with the
     * computed axis range.
     */
    private double minimum;
    private double maximum;
    private double tickPace;
    private int numOfTick;
    private float labelStart;
    private boolean useLabelStartValue;
    /**
     * Property bounds, swapped into order. Under log scale they hold log10 of the property values.
     */
    private double propMin;
    private double propMax;
    /**
     * True when the matching property bound is 0, which means that bound is taken from the data
     * and rounded outward.
     */
    private boolean minIsZero;
    private boolean maxIsZero;
    private boolean autoExpand = false;
    private boolean isBubble = false;
    private boolean integerIncrement = false;
    /**
     * Two flags, for the first and last tick, telling whether that tick falls on propMin or
     * propMax. They are null until createLabels reaches a nonzero tick count.
     */
    private boolean[] maxValueFlags;
    private float firstLabel;
    private boolean minInfinite = false;
    private boolean maxInfinite = false;

    public ChartNumericAxis(ChartAxisProperties axisProperties, double minimum, double maximum) {
        super(axisProperties);
        this.minimum = minimum;
        this.maximum = maximum;
    }

    /**
     * Filled by init from the previous pass when firstSkip is set. savedUnit holds that pass's
     * minimum.
     */
    double savedUnit = 0d;
    double savedMax = 0d;
    int savedNumOfTick = 0;

    @Override
    public void init() {
        // Checks the infinity flags against the range from the constructor or the last pass,
        // before readProperties overwrites it.
        this.updateFlags();
        // Keeps the range and count computed by the previous pass so the skip branch in
        // readProperties can rebuild from them.
        if(this.firstSkip >= 1)
        {
            int skipNum = this.firstSkip;
            this.savedMax = this.maximum;
            this.savedUnit = this.minimum;
            this.savedNumOfTick = this.numOfTick;
        }
        this.readProperties();
        this.createLabels();
        super.init();
    }

    private void readProperties() {
        ChartNumericAxisProperties axisProperties = (ChartNumericAxisProperties) this.properties;

        this.labelStart = (float) axisProperties.getLabelStartValue();
        this.useLabelStartValue = axisProperties.isUseLabelStartValue();
        this.propMin = axisProperties.getMinValue();
        this.propMax = axisProperties.getMaxValue();
        // Reversed property bounds are swapped so that propMin never exceeds propMax.
        if (this.propMin > this.propMax) {
            this.propMax = axisProperties.getMinValue();
            this.propMin = axisProperties.getMaxValue();
        }
        this.minIsZero = (this.propMin == 0.0F);
        this.maxIsZero = (this.propMax == 0.0F);
        this.tickPace = axisProperties.getAxisIncrement();
        this.numOfTick = axisProperties.getNumOfTickMarks();
        // Log scale uses a pace of one decade. The tick count -1 forces the automatic branch
        // below. A non-positive bound becomes 0 and is then treated as automatic.
        if (this.filter != null && this.filter.isLogScale()) {
            this.tickPace = 1.0D;
            this.numOfTick = -1;
            this.propMin = ((this.propMin > 0.0D) ? ChartMath.log10(this.propMin) : 0.0D);
            this.propMax = ((this.propMax > 0.0D) ? ChartMath.log10(this.propMax) : 0.0D);
        }

        // An automatic maximum is never below 0 and an automatic minimum never above 0, so an
        // automatic range always includes zero. For example, data running from -5 to -1 with both
        // bounds automatic becomes -5 to 0.
        if (this.maxIsZero)
            this.maximum = ((this.maximum < 0.0D) ? 0.0D : this.maximum);
        else {
            this.maximum = this.propMax;
        }
        if (this.minIsZero)
            this.minimum = ((this.minimum > 0.0D) ? 0.0D : this.minimum);
        else {
            this.minimum = this.propMin;
        }

        // An empty range is widened. Both values 0 give 0 to 100, both 7 give 0 to 7, and both -3
        // give -3 to 0. Both bounds are then treated as automatic.
        if (Math.abs(this.maximum - this.minimum) < Double.MIN_VALUE) {
             if (Math.abs(this.minimum) < Double.MIN_VALUE) {
                 this.maximum = (this.minimum + 100.0D);
             } else {
                 this.maximum = Math.max(0.0D, this.minimum);
                 this.minimum = Math.min(0.0D, this.minimum);
             }
             this.maxIsZero = true;
             this.minIsZero = true;
        }

        // Skip pass: the pace becomes the old interval width times the skip, and the count is
        // rounded up. For example, 0 to 100 with 10 ticks and skip 2 gives pace 20 and 5 ticks.
        // The early return skips the infinity check at the end.
        if(this.firstSkip >= 1)
        {
            int skipNum = this.firstSkip;
            this.numOfTick = this.savedNumOfTick;
            this.maximum = this.savedMax;
            this.minimum = this.savedUnit;
            this.tickPace = ((this.maximum - this.minimum) / this.numOfTick);

            this.tickPace *= skipNum;

            this.numOfTick = ((int)Math.ceil((this.maximum - this.minimum) / this.tickPace));

            return;
        }
        // A tick count of zero or less selects automatic layout, in which the count is derived
        // from the pace.
        if (this.numOfTick <= 0) {
            boolean autoTickPace = false;
            boolean needIncrement = false;
            int skip = 0;
            // A pace that is unset or wider than the whole range is replaced by a computed one.
            // autoTickPace later allows the integer adjustment.
            if ((this.tickPace <= 0.0D) || (this.tickPace > (this.maximum - this.minimum))) {
                this.tickPace = calculateTickPace(this.minimum, this.maximum);
                autoTickPace = true;
            }
            int minLabels;
            // When the range crosses zero, each side is counted separately from zero so that zero
            // lands on a tick.
            if ((this.minimum < 0.0D) && (this.maximum > 0.0D)) {
                // An automatic bound rounds outward. For example, -23 with pace 10 gives 3 ticks
                // and a minimum of -30. With autoExpand, a remainder of 0 or above 90% of the pace
                // adds one tick, so -20 gives 3 ticks rather than 2.
                if (this.minIsZero) {
                    minLabels = (int)Math.ceil(-this.minimum / this.tickPace);
                    if (this.autoExpand) {
                        double floatRemain = -this.minimum % this.tickPace;
                        if ((floatRemain > this.tickPace * 9.0D / 10.0D) || (floatRemain == 0.0D)) {
                            minLabels++;
                        }
                    }
                } else {
                    // A fixed bound rounds inward so the axis stays within the property. The
                    // 0.99999 test counts a quotient like 2.9999999 as 3 to absorb floating-point
                    // error.
                    minLabels = (int)Math.floor(-this.minimum / this.tickPace);
                    if (-this.minimum / this.tickPace % 1.0D > 0.99999D) {
                        minLabels++;
                    }
                }
                this.minimum = (-this.tickPace * minLabels);

                int maxLabels;
                if (this.maxIsZero) {
                    maxLabels = (int)Math.ceil(this.maximum / this.tickPace);
                    if (this.autoExpand) {
                        double floatRemain = this.maximum % this.tickPace;
                        if ((floatRemain > this.tickPace * 9.0D / 10.0D) || (floatRemain == 0.0D)) {
                            maxLabels++;
                        }
                    }
                } else {
                    maxLabels = (int)Math.floor(this.maximum / this.tickPace);
                    if (this.maximum / this.tickPace % 1.0D > 0.99999D) {
                        maxLabels++;
                    }
                }
                this.maximum = (this.tickPace * maxLabels);

                // Total intervals on both sides of zero, with minimum and maximum now exact
                // multiples of the pace.
                this.numOfTick = (minLabels + maxLabels);
            } else if (this.maximum <= 0.0D) {
                if (this.minIsZero) {
                    this.numOfTick = ((int)Math.ceil((this.maximum - this.minimum) / this.tickPace));

                    if (this.autoExpand) {
                        double floatRemain = (this.maximum - this.minimum) % this.tickPace;
                        // Bubble axes never get the extra autoExpand tick.
                        if (((floatRemain > this.tickPace * 9.0D / 10.0D) || (floatRemain == 0.0D)) && (this.numOfTick < 2147483647) && (!(this.isBubble))) {
                            this.numOfTick += 1;
                        }
                    }

                } else {
                    this.numOfTick = (int)Math.floor((this.maximum - this.minimum) / this.tickPace);
                    if (((this.maximum - this.minimum) / this.tickPace % 1.0D > 0.99999D) && (this.numOfTick < 2147483647)) {
                        this.numOfTick += 1;
                    }

                }

                if (this instanceof ChartNumericRadarAxis) {
                    // A radar axis keeps about half the intervals at the same pace. For example, 5
                    // becomes 5 - 2 = 3, and the minimum is rebuilt from the maximum below.
                    this.numOfTick -= this.numOfTick / 2;

                }

                this.minimum = (this.maximum - this.tickPace * this.numOfTick);
                // With an automatic minimum, the top is extended one pace above the maximum and
                // one more tick is added.
                if (this.minIsZero) {
                    this.maximum += this.tickPace;

                    if (this.numOfTick < 2147483647)
                        this.numOfTick += 1;
                }
            }
            else if (this.minimum >= 0.0D) {
                if (this.maxIsZero) {
                    this.numOfTick = ((int)Math.ceil((this.maximum - this.minimum) / this.tickPace));
                    if (this.autoExpand) {
                        double floatRemain = (this.maximum - this.minimum) % this.tickPace;
                        if (((floatRemain > this.tickPace * 9.0D / 10.0D) || (floatRemain == 0.0D)) && (this.numOfTick < 2147483647) && (!(this.isBubble))) {
                            this.numOfTick += 1;
                        }
                    }
                    this.maximum = (this.minimum + this.tickPace * this.numOfTick);
                    // A radar axis merges pairs of intervals. An even count halves and the pace
                    // doubles, so 6 ticks of 5 become 3 of 10. An odd count first adds one pace to
                    // the maximum, so 0 to 10 in 5 ticks of 2 becomes 0 to 12 in 3 ticks of 4.
                    if (this instanceof ChartNumericRadarAxis)
                    {	if(this.numOfTick %2 ==0)
                    	{
                    		this.numOfTick -= this.numOfTick / 2;
                    		this.tickPace= this.tickPace *2;
                    	}
                       else
                       {
                    	   this.maximum+=this.tickPace ;
                           this.numOfTick = (this.numOfTick + 1) / 2;
                           this.tickPace = ((this.maximum - this.minimum) / this.numOfTick);
                       }
                    }
                } else {
                    this.numOfTick = (int)Math.floor((this.maximum - this.minimum) / this.tickPace);
                    // When the range is narrower than the pace, the pace becomes the maximum and 2
                    // intervals are used. For example, 0 to 3 with pace 5 becomes pace 3, giving a
                    // top of 6.
                    if(this.numOfTick == 0) {
                    	this.numOfTick = 2;
                        this.tickPace = this.maximum;
                    }
                    if (((this.maximum - this.minimum) / this.tickPace % 1.0D > 0.99999D) && (this.numOfTick < 2147483647)) {
                        this.numOfTick += 1;
                    }

                    this.maximum = (this.minimum + this.tickPace * this.numOfTick);
                }
            }
            // Integer increments apply to a computed pace of at most 1 over a span under 4. Two
            // automatic bounds get 4 unit steps from ceil(minimum), so a minimum of 0 runs to 4.
            // Otherwise a span above 2 gets floor(span) steps.
            if ((this.integerIncrement) && ((this.maximum - this.minimum) < 4.0D) && ((this.tickPace - 1.0D) < Double.MIN_VALUE) && (autoTickPace))
                   if ((this.minIsZero) && (this.maxIsZero)) {
                       this.numOfTick = 4;
                       this.maximum = (Math.ceil(this.minimum) + this.numOfTick);
                   } else if ((this.maximum - this.minimum) > 2.0D) {
                       this.numOfTick = (int)Math.floor(this.maximum - this.minimum);
                       this.minimum = Math.ceil(this.minimum);
                   }
        }
        else {
            // With a fixed tick count, automatic bounds are rounded to one significant digit and
            // the pace divides the range evenly. For example, 0 to 87 with 5 ticks gives a maximum
            // of 90 and a pace of 18.
            if ((this.minimum < 0.0D) && (this.maximum > 0.0D)) {
                this.maximum = (this.maxIsZero ? roundSignificant(this.maximum, true) : this.maximum);
                this.minimum = (this.minIsZero ? roundSignificant(this.minimum, true) : this.minimum);
            } else if (this.minimum >= 0.0D) {
                this.maximum = (this.maxIsZero ? roundSignificant(this.maximum, true) : this.maximum);
                this.minimum = (this.minIsZero ? roundSignificant(this.minimum, false) : this.minimum);
            } else if (this.maximum <= 0.0D) {
                this.maximum = (this.maxIsZero ? roundSignificant(this.maximum, false) : this.maximum);
                this.minimum = (this.minIsZero ? roundSignificant(this.minimum, true) : this.minimum);
            }

            this.tickPace = ((this.maximum - this.minimum) / this.numOfTick);
        }
        // A bound at or beyond the float extreme replaces the whole range with the fixed
        // three-interval layout.
        this.updateFlags();
        if ((this.maxInfinite) || (this.minInfinite))
            resetRange();
    }

    /**
     * Spans plus and minus Float.MAX_VALUE with 3 intervals. createLabels then labels index 0
     * "-Infinity", index 1 zero, and the rest "Infinity".
     */
    private void resetRange()
    {
        this.minimum = -3.4028234663852886E+038D;
        this.maximum = 3.4028234663852886E+038D;
        this.numOfTick = 3;

        this.tickPace = (3.4028234663852886E+038D);
    }

    /**
     * Chooses a pace of 1, 2 or 5 times a power of ten. For spans above 5, each candidate grows
     * tenfold until the span is below 8 times it, and the smallest is taken. For example, 87 gives
     * candidates 100, 20 and 50, so the pace is 20. For smaller spans, each candidate shrinks
     * until the span exceeds about 4 times it, and the largest is taken. For example, 3 gives 0.1,
     * 0.2 and 0.5, so the pace is 0.5.
     */
    private double calculateTickPace(double minimum, double maximum) {
        double tickPace = 1.0D;
        double tick1 = 1.0D;
        double tick2 = 2.0D;
        double tick5 = 5.0D;

        double curValue = maximum - minimum;
        // An empty span is measured as 100.
        if (Math.abs(curValue) < Double.MIN_VALUE) {
            curValue = 100.0D;
        }

        // Caps an infinite span, since no tenfold growth could ever exceed infinity and the loops
        // would not end.
        if (curValue > Double.MAX_VALUE) {
            curValue = Double.MAX_VALUE;
        }
        if (curValue > 5.0D) {
            while (curValue >= tick1 * 8.0D) {    //nice number should be less than 8
                tick1 *= 10.0D;
            }

            while (curValue >= tick2 * 8.0D) {    //nice number should be less than 8
                tick2 *= 10.0D;
            }

            while (curValue >= tick5 * 8.0D) {    //nice number should be less than 8
                tick5 *= 10.0D;
            }
            tickPace = ((tick1 < tick2) ? tick1 : tick2);
            tickPace = ((tickPace < tick5) ? tickPace : tick5);
        } else {
            while (curValue <= tick1 * 3.99999D) {  //nice number should be more than 4
                tick1 /= 10.0D;
            }

            while (curValue <= tick2 * 3.99999D) {  //nice number should be more than 4
                tick2 /= 10.0D;
            }

            while (curValue <= tick5 * 3.99999D) {  //nice number should be more than 4
                tick5 /= 10.0D;
            }

            tickPace = ((tick1 > tick2) ? tick1 : tick2);
            tickPace = ((tickPace > tick5) ? tickPace : tick5);
        }

        // Forces a pace of 1 for spans under 4 when either bound is automatic. When both bounds
        // are fixed, this applies only to spans above 2.
        if ((this.integerIncrement) && ((maximum - minimum) < 4.0D)) {
            if (!this.minIsZero && !this.maxIsZero) {
                if ((maximum - minimum) > 2.0D) {
                    tickPace = 1.0D;
                }
            }
            else {
                tickPace = 1.0D;
            }
        }

        return tickPace;
    }

    /**
     * Scales the magnitude into the range 1 to 10 while counting the exponent, rounds it to an
     * integer, and steps up when maximum is true or down otherwise. Whole values are kept as they
     * are. For example, 87 up gives 9 then 90, and 82 up also gives 90. Signs are stripped first,
     * so -87 up gives -90, further from zero.
     */
    private double roundSignificant(double valueIn, boolean maximum) {
        double value = valueIn;
        boolean isNegative = false;

        if (value < 0.0D) {
            value = Math.abs(value);
            isNegative = true;
        }
        boolean isLarge = value >= 1.0D;
        int e = 0;
        if (value != 0.0D) {
            if (isLarge) {
                while (value >= 10.0D) {
                    value /= 10.0D;
                    e++;
                }

            } else {
                while (value < 1.0D) {
                    value *= 10.0D;
                    e++;
                }
            }
            // Nearest whole leading digit. The branches below move it one step when rounding went
            // the wrong way for the requested direction.
            int upDown = (int)Math.round(value);

            if (value > upDown) {
                if (maximum)
                    value = 1.0F + upDown;
                else
                    value = upDown;
            }
            else if (value < upDown) {
                if (maximum)
                    value = upDown;
                else {
                    value = upDown - 1.0F;
                }
            }

            value *= Math.pow(isLarge ? 10.0F : 0.1F, e);
        }

        return isNegative ? -value : value;
    }

    private void createLabels() {
        // Caps the count at 100 ticks and spreads the same range over them.
        if (this.numOfTick >= 100) {
            this.numOfTick = 100;
            this.tickPace = ((this.maximum - this.minimum) / this.numOfTick);
        }

        if (this.numOfTick == 0) {
            this.paintingLabels = null;
            return;
        }

        ChartNumericAxisProperties axisProperties = (ChartNumericAxisProperties) this.properties;

        // There is one label per tick, including both ends, so there are numOfTick + 1 labels.
        this.paintingLabels = new ChartLabelBase[this.numOfTick + 1];
        double startValue = 0.0D;
        this.maxValueFlags = new boolean[2];

        DecimalFormat decimalformat = new DecimalFormat();
        if ((!this.minInfinite) && (!this.maxInfinite)) {
            for (int i = 0; i <= this.numOfTick; i++)
            {
                double value = this.minimum + i * this.tickPace;
                String stringValue;
                if ((this.filter == null) || (this.filter.getFilters().size() == 0)) {
                    // Without filters, the label gets as many fraction digits as fractionDigits
                    // finds in the value. Otherwise the filter formats the value and receives its
                    // tick index.
                    decimalformat.setMinimumFractionDigits(fractionDigits(value));

                    stringValue = String.valueOf(decimalformat.format(value));
                } else {
                    stringValue = this.filter.filter(new Double(value), i);
                }

                this.paintingLabels[i] = new ChartLabelBase(stringValue);
                this.paintingLabels[i].setChartTextStyle(axisProperties.getLabelTextStyle());
                // A label below the start value is blanked rather than removed, so indexes still
                // match tick positions.
                if ((this.useLabelStartValue) && ((float)value < this.labelStart)) {
                    this.paintingLabels[i].setLabelText("");
                }

                if (i == 0) {
                    this.firstLabel = (float)value;
                }

                // With both bounds automatic, the end-tick flags are left at their initial false.
                if ((this.minIsZero) && (this.maxIsZero)) {
                    continue;
                }

                if (i == 0) {
                    if (ChartMath.isEquals(value, this.propMin))
                        this.maxValueFlags[0] = true;
                    else {
                        this.maxValueFlags[0] = false;
                    }
                }

                if (i == this.numOfTick) {
                    if (ChartMath.isEquals(value, this.propMax))
                        this.maxValueFlags[1] = true;
                    else
                        this.maxValueFlags[1] = false;
                }
            }
        }
        else
        {
            // Layout for an infinite range: the labels use fixed text, and the flags compare the
            // start value 0 with the property bounds.
            String labelStr = null;
            this.paintingLabels = new ChartLabelBase[this.numOfTick + 1];
            for (int i = 0; i <= this.numOfTick; i++) {
                if (i == 0) {
                    this.firstLabel = (float)startValue;
                    labelStr = "-Infinity";
                }
                else if (i == 1) {
                    if ((this.filter == null) || (this.filter.getFilters().size() == 0)) {
                        labelStr = String.valueOf(decimalformat.format(0L));
                    }
                    else {
                        labelStr = this.filter.filter(new Double(0.0D), i);
                    }

                }
                else {
                    labelStr = "Infinity";
                }
                this.paintingLabels[i] = new ChartLabelBase(labelStr);
                this.paintingLabels[i].setChartTextStyle(axisProperties.getLabelTextStyle());

                if ((this.minIsZero) && (this.maxIsZero)) {
                    continue;
                }

                if (i == 0) {
                    this.maxValueFlags[0] = (startValue != this.propMin);
                }

                if (i == this.numOfTick)
                    this.maxValueFlags[1] = (startValue != this.propMax);
            }
        }
    }

    /**
     * Takes the fractional part scaled to six digits and rounded. It then counts down from 7,
     * dividing by 10 while ChartMath.isEquals reports the scaled value as whole and nonzero, and
     * stops at 0 or below. A value with no fractional part returns 0.
     */
    int fractionDigits(double value)
    {
        double tempValue = value - (long)value;
        if (tempValue == 0.0D) {
            return 0;
        }
        tempValue = Math.round(tempValue * 1.000000E+006D);
        int num = 7;
        while ((num >= 0) && (ChartMath.isEquals(tempValue,(long) tempValue)) && (!(ChartMath.isEquals(0.0D, tempValue)))) {
            tempValue /= 10.0D;
            num--;
        }

        return num;
    }

    /**
     * A bound counts as infinite at or beyond plus or minus Float.MAX_VALUE, the value that
     * resetRange uses.
     */
    void updateFlags()
    {
        this.minInfinite = (this.minimum <= -3.4028234663852886E+038D);
        this.maxInfinite = (this.maximum >= 3.4028234663852886E+038D);
    }

    @Override
    public void paint(Graphics2D graphics) {
        super.paint(graphics);
    }

    /**
     * Returns the computed maximum when the bound is automatic and the property bound otherwise;
     * the same holds for getMin. Under log scale these are in log10 units.
     */
    public double getMax() {
        return this.maxIsZero ? this.maximum : this.propMax;
    }

    public double getMin() {
        return this.minIsZero ? this.minimum : this.propMin;
    }

    public double getLabelStartValue() {
        return this.minimum;
    }

    public double getLabelEndValue() {
        return this.maximum;
    }

    public double getTickPace() {
        return this.tickPace;
    }

    public int getNumOfTick() {
        return this.numOfTick;
    }

    /**
     * Distance from the axis start to value zero. For example, a range of -20 to 80 over 200 units
     * gives 2 per value and zero at 40.
     */
    @Override
    public float getZeroPosition(float totalLength) {
        float u = getUnit(totalLength);

        return -(float) (getMin() * u);
    }

    /**
     * Length per value unit, taken as an absolute value.
     */
    @Override
    public float getUnit(float totalLength) {
        return (float) Math.abs(totalLength / (getMax() - getMin()));
    }

    public boolean isAutoExpand() {
        return this.autoExpand;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    @Override
    public float[][] getLabelsPosition() {
        return (float[][])null;
    }

    public void setIsBubble(boolean flag) {
        this.isBubble = flag;
    }

    /**
     * Returns the two end-tick flags from createLabels: whether the first tick equals propMin and
     * whether the last tick equals propMax.
     */
    public boolean[] surfacePatternIncrea() {
        return this.maxValueFlags;
    }

    public float getFristLabel() {
        return this.firstLabel;
    }

    public void setIntegerIncrement(boolean integerIncrement) {
        this.integerIncrement = integerIncrement;
    }

    public boolean isIntegerIncrement() {
        return this.integerIncrement;
    }

    @Override
    public void locate() {
        super.locate();
    }

    @Override
    public boolean contains(int x, int y) {
        // Hit testing on this axis never matches.
        return false;
    }

    /**
     * Returns the label texts in tick order, with blanked labels as empty strings, or null when
     * there are no labels.
     */
    @Override
    public String[] getLabelsForHtml(){
        String[] labels = null;

        if ((this.paintingLabels != null) && (this.paintingLabels.length > 0)) {
            int len = this.paintingLabels.length;
            labels = new String[len];
            for (int i = 0; i < len; ++i) {
                labels[i] = this.paintingLabels[i].getLabelText();
            }
        }

        return labels;
    }

    /**
     * Divides the length by numOfTick - 1. For example, 300 with 4 ticks gives 100. A count of 1,
     * or of zero or less, returns the whole length.
     */
    @Override
    public float getLabelUnit(float totalLength) {
        float length = totalLength;
        if (this.numOfTick > 0) {
            if (this.numOfTick == 1) {
                return length;
            }
            length /= (this.numOfTick - 1);
        }

        return length;
    }

    /**
     * Returns true when label font orientation is automatic and any label's unrotated width
     * exceeds marginLimit. Until the label styles are initialised, labels are measured with the
     * axis text style.
     */
    @Override
    public boolean getAutoOritention(float marginLimit) {
        if (this.properties.IsLabelFontAutomaticOrientation()) {
            boolean auto = false;
            float width = 0f;
            for (int i = 0; i < this.paintingLabelsLength; ++i) {
                Rectangle2D bound = (!this.initedLabelStyle) ? this.textStyle.getZeroRotationDimension(this.paintingLabels[i].getLabelText()) : this.paintingLabels[i].getChartTextStyle().getZeroRotationDimension(this.paintingLabels[i].getLabelText());

                width = (float) bound.getWidth();

                if (width > marginLimit) {
                    auto = true;
                    break;
                }
            }

            return auto;
        }

        return false;
    }

    /**
     * Runs only while no skip is set. If tick spacing is under minTickmarkDis, it sets the skip and
     * re-runs init, which rebuilds from this pass's values. For example, length 300 with 11 ticks
     * gives spacing 30; minTickmarkDis 50 then gives 1.67, so the skip is 2.
     */
    @Override
    public void setTickSkipNum() {
        float innerUnitWidth=0f;

        if(this.firstSkip >= 1) {
            return;
        }
        if(numOfTick < 2) {
            return;
        }
        innerUnitWidth=this.length / ((this.numOfTick -1));

		if(innerUnitWidth < this.minTickmarkDis) {
            // Rounds the ratio up to a whole skip.
            this.firstSkip = ((this.minTickmarkDis / innerUnitWidth) > (int)(this.minTickmarkDis / innerUnitWidth) ? (int) (this.minTickmarkDis / innerUnitWidth)+1 : (int) (this.minTickmarkDis / innerUnitWidth) );
        }
        if(this.firstSkip < 1) {
            return;
        }

        // With firstSkip now at least 1, this init runs the skip branch of readProperties. The
        // guard at the top of this method stops a second pass.
        this.init();
    }
    @Override
    public int getTickSkipNum() {
        return this.firstSkip;
    }
}
