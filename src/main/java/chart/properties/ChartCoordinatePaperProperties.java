/*
 * Acts as a mutable holder for one coordinate paper and is built mostly from nested property
 * objects that callers reach through getters and edit in place. Setters can swap the axis, wall,
 * floor and hint entries whole, while the graph and line properties stay bound to the instances
 * created with the object. Arrays are stored by reference, and flags, angles and scales are read
 * and written directly without checks.
 */
package chart.properties;

import chart.graphics.ChartTextStyle;

/**
 * Properties of a coordinate paper: the four axes, the graph and line properties, 3D angles,
 * scales, perspective and rotation matrix, walls and floor, hint text style, value label positions
 * and display flags; background and margins come from ChartComponentProperties. A new instance
 * has usable axes, graph, line, wall and hint properties, scales of 1 and shown axes.
 */
public class ChartCoordinatePaperProperties extends ChartComponentProperties {
	/**
	 * Y and Y2 use ChartNumericAxisProperties while X and Z use plain ChartAxisProperties, and the
	 * setters keep that split in their parameter types.
	 */
	private ChartAxisProperties axisXProperties = new ChartAxisProperties();
	private ChartNumericAxisProperties axisYProperties = new ChartNumericAxisProperties();
	private ChartNumericAxisProperties axisY2Properties = new ChartNumericAxisProperties();
	private ChartAxisProperties axisZProperties = new ChartAxisProperties();
	/**
	 * Graph and line properties have getters but no setters, so these instances last as long as
	 * this object and change only through what the getters return.
	 */
	private ChartGraphProperties graphProperties = new ChartGraphProperties();
	private ChartLineProperties lineProperties = new ChartLineProperties();
	private ChartWallProperties wallProperties = new ChartWallProperties();
	/**
	 * Walls and floor share the ChartWallProperties type but are separate instances, so editing
	 * one leaves the other untouched.
	 */
	private ChartWallProperties floorProperties = new ChartWallProperties();
	private ChartTextStyle hintTextStyle = new ChartTextStyle();
	/**
	 * Angles, perspective and graph position all start at 0.
	 */
	private int angleX, angleY, angleZ, perspective, graphPosition;
	/**
	 * The scales start at 1f rather than the float default of 0.
	 */
	private float scaleX = 1f, scaleY = 1f, scaleZ = 1f;
	/**
	 * Stays null until setRotationMatrix is called, and its length is never checked.
	 */
	private float[] rotationMatrix;
	/**
	 * Both lists start null, so any reader has to handle null until a setter has run.
	 */
	private int[] valueLabelPositionList, valueLabelSmartShow;
	/**
	 * All four axes start shown; the flags on the next two lines start false.
	 */
	private boolean showAxisX = true, showAxisY = true, showAxisY2 = true, showAxisZ = true;
	private boolean reversePaintingOrder, shadowContents, showCategoryAndSeries, showTips;
	private boolean showWall, showFloor, ignoreNullValue;

	/**
	 * After super() sets up the inherited background and margins, the field initialisers above run
	 * and create the nested property objects.
	 */
	public ChartCoordinatePaperProperties() {
		super();
	}

	public ChartAxisProperties getAxisXProperties() {
		return axisXProperties;
	}

	/**
	 * Replaces the whole axis object, so a reference obtained from an earlier getter call still
	 * points to the old one.
	 */
	public void setAxisXProperties(ChartAxisProperties p) {
		axisXProperties = p;
	}

	public ChartNumericAxisProperties getAxisYProperties() {
		return axisYProperties;
	}

	public void setAxisYProperties(ChartNumericAxisProperties p) {
		axisYProperties = p;
	}

	public ChartNumericAxisProperties getAxisY2Properties() {
		return axisY2Properties;
	}

	public void setAxisY2Properties(ChartNumericAxisProperties p) {
		axisY2Properties = p;
	}

	public ChartAxisProperties getAxisZProperties() {
		return axisZProperties;
	}

	public void setAxisZProperties(ChartAxisProperties p) {
		axisZProperties = p;
	}

	public ChartGraphProperties getGraphProperties() {
		return graphProperties;
	}

	public ChartLineProperties getLineProperties() {
		return lineProperties;
	}

	public ChartWallProperties getWallProperties() {
		return wallProperties;
	}

	public void setWallProperties(ChartWallProperties p) {
		wallProperties = p;
	}

	public ChartWallProperties getFloorProperties() {
		return floorProperties;
	}

	public void setFloorProperties(ChartWallProperties p) {
		floorProperties = p;
	}

	public ChartTextStyle getHintTextStyle() {
		return hintTextStyle;
	}

	public void setHintTextStyle(ChartTextStyle style) {
		hintTextStyle = style;
	}

	public int getAngleX() {
		return angleX;
	}

	public void setAngleX(int angle) {
		angleX = angle;
	}

	public int getAngleY() {
		return angleY;
	}

	public void setAngleY(int angle) {
		angleY = angle;
	}

	public int getAngleZ() {
		return angleZ;
	}

	public void setAngleZ(int angle) {
		angleZ = angle;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleZ() {
		return scaleZ;
	}

	public void setScaleZ(float scale) {
		scaleZ = scale;
	}

	public int getPerspective() {
		return perspective;
	}

	public void setPerspective(int perspective) {
		this.perspective = perspective;
	}

	public float[] getRotationMatrix() {
		return rotationMatrix;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, so later writes to that array change the
	 * stored matrix as well.
	 */
	public void setRotationMatrix(float[] matrix) {
		rotationMatrix = matrix;
	}

	public int getGraphPosition() {
		return graphPosition;
	}

	public void setGraphPosition(int position) {
		graphPosition = position;
	}

	public int[] getValueLabelPositionList() {
		return valueLabelPositionList;
	}

	/**
	 * Stores the caller's array by reference, just as setValueLabelSmartShow does.
	 */
	public void setValueLabelPositionList(int[] list) {
		valueLabelPositionList = list;
	}

	public int[] getValueLabelSmartShow() {
		return valueLabelSmartShow;
	}

	public void setValueLabelSmartShow(int[] list) {
		valueLabelSmartShow = list;
	}

	public boolean isShowAxisX() {
		return showAxisX;
	}

	/**
	 * Unboxes its argument, so null throws NullPointerException; every Boolean setter in this
	 * class does the same.
	 */
	public void setShowAxisX(Boolean show) {
		showAxisX = show;
	}

	public boolean isShowAxisY() {
		return showAxisY;
	}

	public void setShowAxisY(Boolean show) {
		showAxisY = show;
	}

	public boolean isShowAxisY2() {
		return showAxisY2;
	}

	public void setShowAxisY2(Boolean show) {
		showAxisY2 = show;
	}

	public boolean isShowAxisZ() {
		return showAxisZ;
	}

	public void setShowAxisZ(Boolean show) {
		showAxisZ = show;
	}

	public boolean isReversePaintingOrder() {
		return reversePaintingOrder;
	}

	public void setReversePaintingOrder(Boolean reverse) {
		reversePaintingOrder = reverse;
	}

	public boolean isShadowContents() {
		return shadowContents;
	}

	public void setShadowContents(Boolean shadow) {
		shadowContents = shadow;
	}

	public boolean isShowCategoryAndSeries() {
		return showCategoryAndSeries;
	}

	public void setShowCategoryAndSeries(Boolean show) {
		showCategoryAndSeries = show;
	}

	public boolean isShowTips() {
		return showTips;
	}

	public void setShowTips(Boolean show) {
		showTips = show;
	}

	/**
	 * showWall and showFloor are only written here, and the wall and floor property objects exist
	 * whatever these flags hold.
	 */
	public void setShowWall(Boolean show) {
		showWall = show;
	}

	public void setShowFloor(Boolean show) {
		showFloor = show;
	}

	public boolean isIgnoreNullValue() {
		return ignoreNullValue;
	}

	/**
	 * Takes a primitive boolean, unlike the other flag setters, so null cannot be passed.
	 */
	public void setIsIgnoreNullValue(boolean ignore) {
		ignoreNullValue = ignore;
	}
}
