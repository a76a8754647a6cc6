/*
 * Lays out and paints the three axes of a 3D box chart and their grid lines, and keeps the grid
 * outlines for hit testing. init() reads the axes, pen and minimum tick spacing from the paper.
 * locate() then builds model-space blocks: the floor rectangle, a rectangle at the Y origin
 * height, and for each axis one four-corner ring per tick and per label. transform() applies one
 * matrix to all of those blocks. paintGridLines() and paint() then read the blocks' tVertex
 * arrays, choosing corners from bit flags in the paper's shown-face value, the X and Y angles and
 * the compass. The segmentPoints pair is scratch space shared by both paint methods, and init()
 * must run before locate().
 */
package chart.chart3d;

import chart.GridLine;
import chart.axis.ChartCategoryAxis;
import chart.axis.ChartNumericAxis;
import chart.graphics.ChartPenStyle;
import chart.util.ChartRenderTools;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * Each tick or label entry in a block is four consecutive vertices, the corners of a rectangle
 * crossing the box at that coordinate. Corner k of entry i is therefore tVertex[i * 4 + k], and
 * vCount / 4 gives the number of entries.
 */
public class Chart3DAxes {
    /**
     * Used as the bit position tested in shownFace by getXFaceIndex and getZFaceIndex, not as a
     * count.
     */
    protected static int floor = 3;

    protected ChartCategoryAxis axisX;
    protected ChartNumericAxis axisY;
    protected ChartCategoryAxis axisZ;

    protected Chart3DPaper paper;
    protected ChartBlock xTickPos = new ChartBlock();
    protected ChartBlock xLabelPos = new ChartBlock();

    protected ChartBlock yTickPos = new ChartBlock();
    protected ChartBlock zTickPos = new ChartBlock();
    protected ChartBlock zLabelPos = new ChartBlock();
    protected ChartBlock floorFace = new ChartBlock();

    protected ChartBlock originYFace = new ChartBlock();

    /**
     * Set in locate(); getYFaceIndex calls it, so getYFaceIndex and getStake depend on locate()
     * having run.
     */
    protected ChartCompass compass;
    /**
     * Filled from the paper in init(). type[0] == 1 swaps the ends of the X and Z axis lines, and
     * a type[1] other than 768 turns the Z axis off.
     */
    protected int[] type;

    protected float originY;
    /**
     * Per-axis spacing between consecutive ticks or labels; buildZPoints overwrites entry 2 with
     * the Z axis's own unit.
     */
    protected float[] unit;
    protected float xLen;
    protected float yLen;
    protected float zLen;

    /**
     * Bit flags refreshed from the paper at the start of each paint pass and by getStake. Bits 0,
     * 1, 3, 4 and 5 are tested by the face-index methods.
     */
    protected int shownFace = 0;

    private boolean drawOriginEdges = false;

    private ChartPenStyle axisPen;
    private GeneralPath edgePath = new GeneralPath();
    private GridLine[] gridLines;
    /**
     * Two end points reused by every axis and edge. Only its two references are swapped or
     * reassigned, so the block vertices it points at are not altered.
     */
    private float[][] segmentPoints = new float[2][2];
    private GeneralPath[] xGridPaths;
    private GeneralPath[] yGridPaths;
    private GeneralPath[] zGridPaths;
    private GeneralPath xGridArea;
    private GeneralPath yGridArea;
    private GeneralPath zGridArea;
    /**
     * Minimum pixel gap between drawn ticks; each build method turns it into a step that thins out
     * ticks.
     */
    private float minTickSpace;
    /**
     * Label counts captured once in init(), so repeated locate() calls multiply the original count
     * by the step instead of compounding earlier results.
     */
    private int xLabelCount;
    private int yLabelCount;
    private int zLabelCount;

    protected ChartBlock yLabelPos = new ChartBlock();

    public Chart3DAxes(Chart3DPaper paper) {
        this.paper = paper;
    }

    /**
     * Must run before locate(), which reads the axes, minTickSpace and the saved label counts.
     */
    public void init(){
        xGridArea=new GeneralPath();
        yGridArea=new GeneralPath();
        zGridArea=new GeneralPath();
        type = paper.getIntType();
        axisX = (ChartCategoryAxis) paper.xAxis;
        axisY = (ChartNumericAxis) paper.yAxis;
        axisZ = (ChartCategoryAxis) paper.zAxis;
        axisPen = new ChartPenStyle();
        axisPen.setPenColor(paper.getProperties().getFloorProperties().getBorder().getPenColor());
        // Any type code other than 768 in type[1] disables the Z axis in the shared properties, so
        // paint() skips it.
        if(type[1]!=768){
            paper.getProperties().setShowAxisZ(false);
        }
        
        // The spacing is converted from platform units to pixels at the platform resolution. The
        // axes get a truncated int, while the float is kept for the step arithmetic in the build
        // methods.
        minTickSpace = ChartRenderTools.convertUnitToPixel(paper.getChartPlatform().getProperties().getMinTickMarkerSpace(),paper.getChartPlatform().resolution);
        axisX.setMinTickmarkDis((int)minTickSpace);
        axisY.setMinTickmarkDis((int)minTickSpace);
        axisZ.setMinTickmarkDis((int)minTickSpace);
        // Read before locate() rewrites these counts through setLabelN.
        xLabelCount = axisX.getLabelN();
        yLabelCount = axisY.getLabelN();
        zLabelCount = axisZ.getLabelN();
    }

    /**
     * Swaps the two references only; tVertex rows stay where they are.
     */
    private void swapSegmentPoints(){
        float[] p = segmentPoints[0];
        segmentPoints[0] = segmentPoints[1];
        segmentPoints[1] =p;
    }

    /**
     * Draws X, Y and Z grid lines through addVertex and rebuilds the three area paths from the
     * same segments. gridLines is replaced for each axis because addVertex writes into it by grid
     * index.
     */
    public void paintGridLines(Graphics2D g){
        shownFace = paper.getShownFace();
        int xFace = getXFaceIndex(shownFace);
        // One grid line per tick entry; four vertices per entry.
        int tempGridsCount = xTickPos.vCount / 4;
        gridLines = new GridLine[tempGridsCount];

        // Reset every pass, so references from getGridXAreaPath see the new outline.
        xGridArea.reset();
        if (paper.getProperties().getAxisXProperties().isShowGrid()) {
            xGridPaths = new GeneralPath[gridLines.length];
            for (int i = 0; i < tempGridsCount; i++) {
                xGridPaths[i] = new GeneralPath();
                addVertex(g,xFace, i, 0,false,false, paper.getProperties().getAxisXProperties().getGridPen(),xGridPaths[i]);
                xGridArea.append(xGridPaths[i],false);
            }
        }

        boolean mirroredAxisY = false;
        int yFace = getYFaceIndex(shownFace);
        int tempGridsCountY = yTickPos.vCount / 4;
        gridLines = new GridLine[tempGridsCountY];

        // Bit 5 of shownFace is handed to addVertex as isYD and turns the chosen corner two places
        // around the ring.
        if ((shownFace >> 5 & 0x1) == 1) mirroredAxisY = true;
        yGridArea.reset();
        // Unlike X and Z, a negative Y face means no Y grid at all.
        if (paper.getProperties().getAxisYProperties().isShowGrid() && yFace >= 0) {
            yGridPaths = new GeneralPath[gridLines.length];
            segmentPoints[0] = yTickPos.tVertex[yFace];
            segmentPoints[1] = yTickPos.tVertex[yFace + (tempGridsCountY - 1) * 4];
            if(isSegmentVisible(segmentPoints[0], segmentPoints[1])){
                swapSegmentPoints();
            }

            for (int i=0; i<tempGridsCountY; i++) {
                yGridPaths[i] = new GeneralPath();
                int tempYF = yFace;

                // Corner 1 becomes 3 and corner 2 becomes 0, so only corners 0 and 3 reach
                // addVertex. In yTickPos both of those sit at x = 0, before any mirror rotation.
                if(tempYF==1){
                    tempYF=3;
                }else if(tempYF==2){
                    tempYF=0;
                }

                this.addVertex(g,tempYF, i, 1,true,mirroredAxisY, paper.getProperties().getAxisYProperties().getGridPen(),yGridPaths[i]);
                yGridArea.append(yGridPaths[i],false);
            }
        }

        // Z grid lines follow the same pattern as X: a negative face is passed on, and addVertex
        // then draws only the second segment.
        int zFace = getZFaceIndex(shownFace);
        int tempGridsCountZ = this.zTickPos.vCount / 4;
        this.gridLines = new GridLine[tempGridsCountZ];
        zGridArea.reset();
        if (paper.getProperties().getAxisZProperties().isShowGrid()) {
            zGridPaths = new GeneralPath[gridLines.length];
            for (int i=0; i<tempGridsCountZ; i++) {
                zGridPaths[i] = new GeneralPath();
                this.addVertex(g, zFace,i, 2,false,false, paper.getProperties().getAxisZProperties().getGridPen(),zGridPaths[i]);
                zGridArea.append(zGridPaths[i], false);
            }
        }

        if (drawOriginEdges) {
            if ((shownFace >> 4 & 0x1) == 1) {
                segmentPoints[0] = this.originYFace.tVertex[2];
                segmentPoints[1] = this.originYFace.tVertex[3];
            } else {
                segmentPoints[0] = this.originYFace.tVertex[0];
                segmentPoints[1] = this.originYFace.tVertex[1];
            }
            this.edgePath.reset();
            this.edgePath.moveTo(segmentPoints[0][0], segmentPoints[0][1]);
            this.edgePath.lineTo(segmentPoints[1][0], segmentPoints[1][1]);
            axisPen.draw(g, edgePath);

            if ((shownFace >> 0 & 0x1) == 1) {
                segmentPoints[0] = this.originYFace.tVertex[1];
                segmentPoints[1] = this.originYFace.tVertex[2];
            } else {
                segmentPoints[0] = this.originYFace.tVertex[3];
                segmentPoints[1] = this.originYFace.tVertex[0];
            }
            this.edgePath.reset();
            this.edgePath.moveTo(segmentPoints[0][0], segmentPoints[0][1]);
            this.edgePath.lineTo(segmentPoints[1][0], segmentPoints[1][1]);
            axisPen.draw(g, edgePath);
        }
    }
    /**
     * Hands each visible axis its line end points, major and minor tick points and label points,
     * then lets the axis paint itself. Segment ends come from floorFace for X and Z, and from the
     * walls block for Y.
     */
    public void paint(Graphics2D g){
        Chart3DWalls walls = this.paper.getWalls();
        ChartBlock wallBlock = walls.getWalls();

        shownFace = paper.getShownFace();
        float[][] ap;
        int xFace = getXFaceIndex(shownFace);

        String[] xlabel = this.axisX.getLabels();

        // A negative X face, or a hidden X axis, skips the axis entirely.
        if (this.paper.getProperties().isShowAxisX() && xFace >= 0) {
            // floorFace corners are 0:(0,0,0), 1:(xLen,0,0), 2:(xLen,0,zLen) and 3:(0,0,zLen).
            // Face 0 takes corners 1 and 0, the z = 0 edge; face 1 takes corners 3 and 2, the z =
            // zLen edge.
            segmentPoints[0] = this.floorFace.tVertex[xFace * 2 + 1];
            segmentPoints[1] = this.floorFace.tVertex[xFace * 2];

            if (this.type[0] == 1) {
                swapSegmentPoints();
            }

            // Corner xFace of each tick ring lies on the same floor edge: corner 0 is (x,0,0) and
            // corner 1 is (x,0,zLen).
            int count = this.xTickPos.vCount / 4;
            float[][] tickX1 = new float[count][2];
            for (int i = 0; i < count; i++) {
                tickX1[i] = this.xTickPos.tVertex[i * 4 + xFace];
            }
            count = this.xLabelPos.vCount / 4;
            float[][] texXY = new float[count][2];
            for (int i = 0; i < count; i++) {
                texXY[i] = this.xLabelPos.tVertex[i * 4 + xFace];
            }

            ap = new float[2][2];
            // Array clone copies only the outer array. The axis keeps its own pair of references,
            // which later reassignment of segmentPoints entries does not change.
            ap = (float[][]) segmentPoints.clone();
            this.axisX.setAxisPoint(ap);

            this.axisX.setMajorTickMarkPoint(tickX1);

            // Minor tick points are derived from the major tick points, the axis line and the X
            // unit.
            this.axisX.setMinorTickMarkPoint(ChartRenderTools.formatMinorTickMark(tickX1, ap, this.unit[0]));
            this.axisX.setLabelPoint(texXY);
            this.axisX.paint(g);
        }

        int yFace;
        yFace = getYFaceIndex(this.shownFace);
        if (this.paper.getProperties().isShowAxisY() && yFace >= 0) {
            // The Y axis runs between walls-block vertices yFace and yFace + 4, and its ticks come
            // from corner yFace of each yTickPos ring.
            int count = this.yTickPos.vCount / 4;
            float[][] tickY1 = new float[count][2];

            Chart3DWalls walls1 = this.paper.getWalls();
            Point2D.Float[][] walls3D = walls1.wallCorners;
            // Both ends are tested against wall corners 0 and 2. A failure of either test triggers
            // the edge move described below.
            boolean in2_6 = walls1.insideEither(wallBlock.tVertex[yFace][0], wallBlock.tVertex[yFace][1], walls3D[0], walls3D[2]);
            boolean in3_7 = walls1.insideEither(wallBlock.tVertex[yFace + 4][0], wallBlock.tVertex[yFace + 4][1], walls3D[0], walls3D[2]);

            segmentPoints[0] = wallBlock.tVertex[yFace];
            segmentPoints[1] = wallBlock.tVertex[yFace + 4];
            for (int i = 0; i < count; i++) {
                tickY1[i] = this.yTickPos.tVertex[i * 4 + yFace];
            }
            // If either end fails the walls1.insideEither test, the axis moves to a neighbouring wall edge:
            // face 0 uses vertices 3 and 7, face 3 uses vertices 0 and 4. Other faces keep their
            // edge. Ticks and labels are re-read from the same corner so they stay on the moved
            // edge.
            if (!in2_6 || !in3_7) {
                if (yFace == 0) {
                    segmentPoints[0] = wallBlock.tVertex[yFace + 3];
                    segmentPoints[1] = wallBlock.tVertex[yFace + 7];
                    for (int i = 0; i < count; i++) {
                        tickY1[i] = this.yTickPos.tVertex[i * 4 + yFace + 3];
                    }
                } else if (yFace == 3) {
                    segmentPoints[0] = wallBlock.tVertex[yFace - 3];
                    segmentPoints[1] = wallBlock.tVertex[yFace + 1];
                    for (int i = 0; i < count; i++) {
                        tickY1[i] = this.yTickPos.tVertex[i * 4 + yFace - 3];
                    }
                }
            }

            // Labels use the same corner as the ticks. The fallback is repeated so label points
            // follow the moved edge; it sets the segment ends to the same values again.
            count = this.yLabelPos.vCount / 4;
            float[][] texXY = new float[count][2];
            for (int i = 0; i < count; i++) {
                texXY[i] = this.yLabelPos.tVertex[i * 4 + yFace];
            }
            if (!in2_6 || !in3_7) {
                if (yFace == 0) {
                    segmentPoints[0] = wallBlock.tVertex[yFace + 3];
                    segmentPoints[1] = wallBlock.tVertex[yFace + 7];
                    for (int i = 0; i < count; i++) {
                        texXY[i] = this.yLabelPos.tVertex[i * 4 + yFace + 3];
                    }
                } else if (yFace == 3) {
                    segmentPoints[0] = wallBlock.tVertex[yFace - 3];
                    segmentPoints[1] = wallBlock.tVertex[yFace + 1];
                    for (int i = 0; i < count; i++) {
                        texXY[i] = this.yLabelPos.tVertex[i * 4 + yFace - 3];
                    }
                }
            }

            // isSegmentVisible decides the order of the ends, which the axis then receives as
            // given.
            if (this.isSegmentVisible(segmentPoints[0], segmentPoints[1])) {
                swapSegmentPoints();
            }

            ap = new float[2][2];
            ap = (float[][]) segmentPoints.clone();
            this.axisY.setAxisPoint(ap);
            this.axisY.setMajorTickMarkPoint(tickY1);
            this.axisY.setMinorTickMarkPoint(ChartRenderTools.formatMinorTickMark(tickY1, ap, this.unit[1]));
            this.axisY.setLabelPoint(texXY);
            this.axisY.paint(g);
        }
        int zFace = getZFaceIndex(shownFace);
        if (this.paper.getProperties().isShowAxisZ() && zFace >= 0) {
            segmentPoints[0] = this.floorFace.tVertex[zFace * 2];
            // For Z, face 0 joins floor corners 0 and 3 (the x = 0 edge), and face 1 joins corners
            // 2 and 1, since (1 * 2 + 3) % 4 is 1.
            segmentPoints[1] = this.floorFace.tVertex[(zFace * 2 + 3) % 4];
            if (this.type[0] == 1) {
                swapSegmentPoints();
            }

            // Corner zFace of each Z ring matches that edge: corner 0 is (0,0,z) and corner 1 is
            // (xLen,0,z).
            int count = this.zTickPos.vCount / 4;
            float[][] tickZ1 = new float[count][2];
            for (int i = 0; i < count; i++) {
                tickZ1[i] = this.zTickPos.tVertex[i * 4 + zFace];
            }
            count = this.zLabelPos.vCount / 4;
            float[][] texXY = new float[count][2];
            for (int i = 0; i < count; i++) {
                texXY[i] = this.zLabelPos.tVertex[i * 4 + zFace];
            }

            ap = new float[2][2];
            ap = (float[][]) segmentPoints.clone();
            this.axisZ.setAxisPoint(ap);
            this.axisZ.setMajorTickMarkPoint(tickZ1);
            this.axisZ.setMinorTickMarkPoint(ChartRenderTools.formatMinorTickMark(tickZ1, ap, this.unit[2]));
            this.axisZ.setLabelPoint(texXY);
            this.axisZ.paint(g);
        }

        if (drawOriginEdges) {
            if ((shownFace >> 4 & 0x1) == 1) {
                segmentPoints[0] = this.originYFace.tVertex[0];
                segmentPoints[1] = this.originYFace.tVertex[1];
            } else {
                segmentPoints[0] = this.originYFace.tVertex[2];
                segmentPoints[1] = this.originYFace.tVertex[3];
            }
            this.edgePath.reset();
            this.edgePath.moveTo(segmentPoints[0][0], segmentPoints[0][1]);
            this.edgePath.lineTo(segmentPoints[1][0], segmentPoints[1][1]);
            axisPen.draw(g, edgePath);

            if ((shownFace >> 0 & 0x1) == 1) {
                segmentPoints[0] = this.originYFace.tVertex[3];
                segmentPoints[1] = this.originYFace.tVertex[0];
            } else {
                segmentPoints[0] = this.originYFace.tVertex[1];
                segmentPoints[1] = this.originYFace.tVertex[2];
            }
            this.edgePath.reset();
            this.edgePath.moveTo(segmentPoints[0][0], segmentPoints[0][1]);
            this.edgePath.lineTo(segmentPoints[1][0], segmentPoints[1][1]);
            axisPen.draw(g, edgePath);
        }

    }
    /**
     * Draws one grid line as up to two segments built from tick entry gridIndex of the block
     * chosen by type (0 X, 1 Y, 2 Z, anything else X). Each segment is drawn through a GridLine
     * stored at gridLines[gridIndex] and also added to path for hit testing. For example, X with
     * point 0 and no mirroring gives (x,0,0) to (x,0,zLen), then (x,0,zLen) to (x,yLen,zLen).
     */
    private void addVertex(Graphics2D g, int point, int gridIndex, int type, boolean mirrorView,boolean isYD, ChartPenStyle pen,GeneralPath path) {
        float[][] tp = new float[2][2];

        // A negative face index means only the far segment of the grid line is drawn
        int drawBack=1;
        // The mirror rotation by two corners is checked first, so it applies instead of the
        // negative-index shift. For example, point 3 becomes 1.
        if (mirrorView && isYD) {
            point = (point + 2)%4;
        }else if (point < 0) {
            // -1 becomes corner 1 and -2 becomes corner 0, and the first segment is then skipped.
            point += 2;
            drawBack=0;
        }
        float[][] p1= null;

        if (type == 0){
            p1 = this.xTickPos.tVertex;
        }else if (type == 1) {
            p1 = this.yTickPos.tVertex;
        } else if (type == 2) {
            p1 = this.zTickPos.tVertex;
        }else {
            p1 = this.xTickPos.tVertex;
        }

        // A new GridLine replaces whatever an earlier pass left at this index.
        gridLines[gridIndex] = new GridLine();

        // Entry count of yTickPos, which is the block paintGridLines passes with mirroring on.
        // (zCount - 1) * 4 is the first vertex of its last entry, used by the corner tests below.
        int zCount = yTickPos.vCount / 4;
        Chart3DWalls walls1 = paper.getWalls();
        Point2D.Float[][] walls3D = paper.getWalls().wallCorners;
        int col2 = 0;
        int col3 = 0;
        int col6 = 0;
        int col7 = 0;

        if (drawBack != 0) {
            tp[0] = p1[(gridIndex * 4 + point)];
            // Without mirroring, the first segment goes from the chosen corner to a neighbour:
            // corner 0 pairs with corner 1, and any other corner pairs with the corner before it.
            if (point == 0) {
                if (!mirrorView) {
                    tp[1] = p1[(gridIndex * 4 + point + 1)];
                } else {
                    // Checks corners of the first and last tick rows with walls1.insideEither. If any check
                    // fails, the segment moves to corners 1 to 2.
                    boolean in0_2 = walls1.insideEither(p1[0][0], p1[0][1], walls3D[0],walls3D[2]);
                    // The first segment defaults to corners 0 and 3. If any tested corner of the
                    // first or last entry fails insideEither, the segment moves to corners 1 and
                    // 2.
                    boolean in3_2 = walls1.insideEither(p1[3][0], p1[3][1], walls3D[0],walls3D[2]);
                    boolean in0_6 = walls1.insideEither(p1[(zCount-1) * 4 + point][0], p1[(zCount-1) * 4 + point][1], walls3D[0],walls3D[2]);
                    boolean in3_6 = walls1.insideEither(p1[(zCount-1) * 4 + point + 3][0], p1[(zCount-1) * 4 + point + 3][1], walls3D[0], walls3D[2]);
                    tp[1] = p1[(gridIndex * 4 + point + 3)];
                    if (!in0_2 || !in3_2 || !in0_6 || !in3_6) {
                        tp[0] = p1[(gridIndex * 4 + point + 1)];
                        tp[1] = p1[(gridIndex * 4 + point + 2)];
                    }
                }
            } else {
                tp[1] = p1[(gridIndex * 4 + point - 1)];
            }
            this.gridLines[gridIndex].setPenStyle(pen);
            this.gridLines[gridIndex].setLocation(tp);
            this.gridLines[gridIndex].draw(g);

            path.moveTo(tp[0][0],tp[0][1]);
            path.lineTo(tp[1][0],tp[1][1]);
        }

        // The second segment starts at the corner the first one ended on: corners 1 to 2 for point
        // 0, otherwise point - 1 to point + 2.
        if(!mirrorView){
            if(point==0){
                tp[0] = p1[gridIndex * 4 + point + 1];
                tp[1] = p1[gridIndex * 4 + point + 2];
            }else{
                tp[0] = p1[gridIndex * 4 + point - 1];
                tp[1] = p1[gridIndex * 4 + point + 2];
            }
        }else{
            // With mirroring, the second segment's default and fallback pairs depend on the
            // corner. Point 0 uses 2 to 3, falling back to 1 to 0. Point 1 uses 0 to 3, falling
            // back to 1 to 2. Point 2 always uses 0 to 1. Point 3 uses 2 to 1, falling back to 3
            // to 0. The fallback applies when any of its four insideEither tests fails.
            if (point == 0) {
                boolean in1_5 = walls1.insideEither(p1[2][0], p1[2][1], walls3D[0], walls3D[2]);
                boolean in2_5 = walls1.insideEither(p1[3][0], p1[3][1], walls3D[0], walls3D[2]);
                boolean in2_1 = walls1.insideEither(p1[(zCount-1) * 4 + point + 2][0], p1[(zCount-1) * 4 + point + 2][1], walls3D[0], walls3D[2]);
                boolean in3_1 = walls1.insideEither(p1[(zCount-1) * 4 + point + 3][0], p1[(zCount-1) * 4 + point + 3][1], walls3D[0], walls3D[2]);
                tp[0] = p1[gridIndex * 4 + point + 2];
                tp[1] = p1[gridIndex * 4 + point + 3];
                if (!in1_5 || !in2_5 || !in2_1 || !in3_1) {
                    tp[0] = p1[gridIndex * 4 + point + 1];
                    tp[1] = p1[gridIndex * 4 + point];
                }
            } else if (point == 1) {
                boolean in0_1 = walls1.insideEither(p1[0][0], p1[0][1], walls3D[0], walls3D[2]);
                boolean in3_1 = walls1.insideEither(p1[3][0], p1[3][1], walls3D[0], walls3D[2]);
                boolean in1_7 = walls1.insideEither(p1[(zCount-1) * 4 + point - 1][0], p1[(zCount-1) * 4 + point - 1][1], walls3D[0], walls3D[2]);
                boolean in2_7 = walls1.insideEither(p1[(zCount-1) * 4 + point + 2][0], p1[(zCount-1) * 4 + point + 2][1], walls3D[0], walls3D[2]);
                tp[0] = p1[gridIndex * 4 + point - 1];
                tp[1] = p1[gridIndex * 4 + point + 2];
                if (!in0_1 || !in3_1 || !in1_7 || !in2_7) {
                    tp[0] = p1[gridIndex * 4 + point];
                    tp[1] = p1[gridIndex * 4 + point + 1];
                }
            } else if (point == 2) {
                tp[0] = p1[gridIndex * 4 + point - 2];
                tp[1] = p1[gridIndex * 4 + point - 1];
            } else {
                boolean in1_5 = walls1.insideEither(p1[2][0], p1[2][1], walls3D[0], walls3D[2]);
                boolean in0_5 = walls1.insideEither(p1[1][0], p1[1][1], walls3D[0], walls3D[2]);
                boolean in1_9 = walls1.insideEither(p1[(zCount-1) * 4 + point - 1][0], p1[(zCount-1) * 4 + point - 1][1], walls3D[0], walls3D[2]);
                boolean in0_9 = walls1.insideEither(p1[(zCount-1) * 4 + point - 2][0], p1[(zCount-1) * 4 + point - 2][1], walls3D[0], walls3D[2]);
                tp[0] = p1[gridIndex * 4 + point - 1];
                tp[1] = p1[gridIndex * 4 + point - 2];
                if (!in1_5 || !in0_5 || !in1_9 || !in0_9) {
                    tp[0] = p1[gridIndex * 4 + point];
                    tp[1] = p1[gridIndex * 4 + point - 3];
                }
            }
        }

        this.gridLines[gridIndex].setPenStyle(pen);
        this.gridLines[gridIndex].setLocation(tp);
        this.gridLines[gridIndex].draw(g);

        // Appending with connect false keeps this segment a separate subpath, so the outline gets
        // no joining line between the two segments.
        GeneralPath segmentPath=new GeneralPath();
        segmentPath.moveTo(tp[0][0],tp[0][1]);
        segmentPath.lineTo(tp[1][0],tp[1][1]);
        path.append(segmentPath,false);
    }

    /**
     * Returns 0 or 1 from bit 4 when bit 3 is set or angleX is a multiple of 360; otherwise
     * returns -2 or -1. For example, shownFace 16 with angleX 30 gives -2, while shownFace 24
     * gives 0.
     */
    private int getXFaceIndex(int index) {
        if ((index >> floor & 0x1) != 1 && paper.properties.getAngleX()%360 != 0) {
            if ((index >> 4 & 0x1) == 1) {
                return -2;
            }
            return -1;
        }else if ((index >> 4 & 0x1) == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Picks a Y edge from 0 to 3, or -1 for none. When bit 1 is clear and angleX is not a multiple
     * of 360, a result comes only with bit 0 set: bit 4 yields 1 or 3, and bit 5 yields 2 or 0.
     * Otherwise bit 4 yields 0 or 2 and bit 5 yields 3 or 1. Bit 4 is checked before bit 5, and
     * compass.max picks within each pair; shownFace 17 with angleX 30, for instance, yields 1 when
     * compass.max(0,4) returns 0.
     */
    private int getYFaceIndex(int index) {
        int result = -1;
        if ((index >> 1 & 0x1) != 1 && paper.properties.getAngleX()%360 != 0){
            if ((index & 0x1) == 1){
                if ((index >> 4 & 0x1) == 1){
                    if(this.compass.max(0,4) == 0){
                        result = 1;
                    }else{
                        result = 3;
                    }
                }else if((index >> 5 & 0x1) == 1){
                    if(this.compass.max(0,5) == 0){
                        result = 2;
                    }else{
                        result = 0;
                    }
                }
            }
        }else if((index >> 4 & 0x1) == 1){
            if(this.compass.max(1,4) == 1){
                result = 0;
            }else{
                result = 2;
            }
        }else if((index >> 5 & 0x1) == 1){
            if(this.compass.max(1,5) == 1){
                result = 3;
            }else{
                result = 1;
            }
        }
        return result;
    }

    private int getZFaceIndex(int index) {
        // The angle test is true unless angleY is an odd multiple of 90. So 45, 0 and 180 pass,
        // while 90 and 270 fail. When it passes and bit 3 is clear, the result is negative.
        if ((index >> floor & 0x1) != 1 && ((paper.properties.getAngleY()%90 != 0
                && paper.properties.getAngleY()%270 != 0)
                || paper.properties.getAngleY()%180 == 0
                || paper.properties.getAngleY()%360 == 0)) {
            if ((index >> 0 & 0x1) == 1)
                return -2;
            return -1;
        }
        if ((index >> 0 & 0x1) == 1)
            return 0;
        return 1;
    }

    /**
     * The vertical case is handled apart so the slope is never divided by zero. Otherwise the line
     * y = k * x + b is evaluated at paper.origin[0] and compared with paper.origin[1]. A true result makes
     * callers swap the two points.
     */
    private boolean isSegmentVisible(float[] p1, float[] p2) {
        // Vertical segment: the end order is decided by which side of origin[0] the line lies and
        // by comparing y values.
        if (p1[0] == p2[0]) {
            if (p1[0] < paper.origin[0]){
                return p1[1] < p2[1];
            }
            return p1[1] > p2[1];
        }
        // Example: p1 (0,0), p2 (10,10) and origin (5,0) give k 1 and b 0. The line height at x 5
        // is 5, which is above 0, so the result is p1[0] < p2[0], which is true.
        float k = (p2[1] - p1[1]) / (p2[0] - p1[0]);
        float b = p1[1] - k * p1[0];
        if (k * paper.origin[0] + b > paper.origin[1])
            return p1[0] < p2[0];
        return p1[0] > p2[0];
    }

    /**
     * Every block built by locate() gets the same matrix, and the paint methods use those blocks'
     * tVertex arrays. Call this after locate(), which clears and rebuilds the blocks.
     */
    public void transform(ChartMatrix matrix) {
        this.xTickPos.transform(matrix);
        this.xLabelPos.transform(matrix);
        this.yTickPos.transform(matrix);
        this.zTickPos.transform(matrix);
        this.zLabelPos.transform(matrix);
        this.yLabelPos.transform(matrix);
        this.floorFace.transform(matrix);
        this.originYFace.transform(matrix);
    }

    public void locate(){
        // The compass is taken here, so face-index lookups need locate() to have run.
        this.compass = paper.getCompass();
        this.xTickPos.clear();
        // After a custom-constant X layout the label block is the tick block itself. It is split
        // off before clearing, so later non-custom layouts put labels in their own block.
        if (this.xLabelPos == this.xTickPos) {
            this.xLabelPos = new ChartBlock();
        }
        this.xLabelPos.clear();
        this.yTickPos.clear();
        this.zTickPos.clear();
        this.zLabelPos.clear();
        this.yLabelPos.clear();
        this.floorFace.clear();
        this.originYFace.clear();

        float[] length = this.paper.getLength();
        this.xLen = length[0];
        this.yLen = length[1];
        this.zLen = length[2];

        this.unit = paper.getUnit();
        // Floor rectangle at y = 0, corners in order around the base. paint() relies on this order
        // when picking X and Z axis edges.
        this.floorFace.addVertex(0, 0, 0);
        this.floorFace.addVertex(this.xLen, 0, 0);
        this.floorFace.addVertex(this.xLen, 0, this.zLen);
        this.floorFace.addVertex(0, 0, this.zLen);

        this.originY = paper.getOriginY();
        this.originYFace.clear();
        // Rectangle at the Y origin height as mapped by availableOriginY.
        this.originYFace.addVertex(0.0F, paper.availableOriginY(originY), 0.0F);
        this.originYFace.addVertex(this.xLen, paper.availableOriginY(originY), 0.0F);
        this.originYFace.addVertex(this.xLen, paper.availableOriginY(originY), this.zLen);
        this.originYFace.addVertex(0.0F, paper.availableOriginY(originY), this.zLen);

        // X, Y and Z are each built from minTickSpace, the units and lengths set above.
        buildXPoints();
        buildYPoints();
        buildZPoints();
    }

    private void buildXPoints(){
        int i = 0;
        float x = 0.0F;
        float y = 0.0F;
        float z = 0.0F;
        // Step is the ceiling of minTickSpace / unit when the unit is smaller, so drawn ticks are
        // at least minTickSpace apart. For example, 12 / 5 = 2.4 gives 3, and 12 / 4 = 3 gives 3.
        // A zero unit or a unit of at least minTickSpace keeps step 1. The custom-constant branch
        // never changes step.
        int step = 1;
        String[] xlabel = axisX.getLabels();
        if(!axisX.custommerConstant()) {
            if(this.unit[0]<minTickSpace){
                if(unit[0]!=0){
                    float s = minTickSpace/unit[0];
                    if(s>(int)s){
                        step = (int)s+1;
                    }else{
                        step = (int)s;
                    }
                }
            }

            axisX.setLabelN(xLabelCount*step);

            if (xlabel!= null) {
                if (axisX.isLineUnit()) {
                    x = 0.0F;
                    i = 0;
                    // Line-unit layout puts a tick on every step-th label position starting at 0.
                    // With 5 labels and step 2, ticks go at label positions 0, 2 and 4.
                    while (i < xlabel.length) {
                        this.xTickPos.addVertex(x, y, z);
                        this.xTickPos.addVertex(x, y, this.zLen);
                        this.xTickPos.addVertex(x, this.yLen, this.zLen);
                        this.xTickPos.addVertex(x, this.yLen, z);
                        x += this.unit[0]*step;
                        i+=step;
                    }
                    // Labels are not thinned: one ring per label, at every unit from 0.
                    x = 0.0F;
                    for (i = 0; i < xlabel.length; i++) {
                        this.xLabelPos.addVertex(x, y, z);
                        this.xLabelPos.addVertex(x, y, this.zLen);
                        this.xLabelPos.addVertex(x, this.yLen, this.zLen);
                        this.xLabelPos.addVertex(x, this.yLen, z);
                        x += this.unit[0];
                    }
                } else {
                    x = 0.0F;
                    // Category layout puts ticks on boundaries from 0 to the full length
                    // inclusive. For example, 3 labels, unit 10 and step 1 give ticks at 0, 10, 20
                    // and 30.
                    for (i = 0; i <= xlabel.length; ) {
                        this.xTickPos.addVertex(x, y, z);
                        this.xTickPos.addVertex(x, y, this.zLen);
                        this.xTickPos.addVertex(x, this.yLen, this.zLen);
                        this.xTickPos.addVertex(x, this.yLen, z);
                        x += this.unit[0]*step;
                        i+=step;
                    }
                    // Labels are centred between boundaries, at 5, 15 and 25 in that example.
                    x = (0.5F * (this.unit[0]));
                    for (i = 0; i < xlabel.length; i++) {
                        this.xLabelPos.addVertex(x, y, z);
                        this.xLabelPos.addVertex(x, y, this.zLen);
                        this.xLabelPos.addVertex(x, this.yLen, this.zLen);
                        this.xLabelPos.addVertex(x, this.yLen, z);
                        x += this.unit[0];
                    }
                }
            }
        }else{
            if (xlabel!= null) {

                List data = axisX.getLabelList();
                x = 0.0F;
                i = 0;
                while (i < data.size()) {
                    // Custom-constant ticks take their x from each label-list entry, one ring per
                    // entry.
                    float _x= axisX.getX(data.get(i), unit[0]);
                    xTickPos.addVertex(_x, y, z);
                    xTickPos.addVertex(_x, y, this.zLen);
                    xTickPos.addVertex(_x, this.yLen, this.zLen);
                    xTickPos.addVertex(_x, this.yLen, z);
                    i+=step;
                }

                // Labels share the tick rings, so corner lookups in paint() read the same points
                // for both.
                xLabelPos = xTickPos;
            }
        }
    }

    private void buildYPoints(){
        int i = 0;
        float x = 0.0f;
        float y = 0.0f;
        float z = 0.0f;

        float y1 = 0.0f;
        // y1 is the pixel distance between value ticks. y2 shifts the first tick by the gap
        // between the axis minimum and the first label value; for example, min 5, label start 10
        // and unit 2 give y2 = 10.
        y1 = (float)axisY.getTickPace()*unit[1];
        float y2 = (float) -(axisY.getMin() - axisY.getLabelStartValue())*unit[1];
        y = y2;
        int step = 1;
        int n = axisY.getNumOfTick();
        // Same ceiling rule as the X axis, applied to the tick pixel distance.
        if(y1<minTickSpace){
            if(y1!=0){
                float s = minTickSpace/y1;
                if(s>(int)s){
                    step = (int)s+1;
                }else{
                    step = (int)s;
                }
            }
        }
        axisY.setLabelN(yLabelCount*step);
        y = y2;
        i = 1;
        // With step 1 there are n + 1 tick rings. With n = 5 and step 2, i takes 0, 2 and 4,
        // giving 3 rings spaced 2 * y1 apart.
        for (i= 0; i <= n; ) {
            this.yTickPos.addVertex(x, y, z);
            this.yTickPos.addVertex(xLen, y, z);
            this.yTickPos.addVertex(xLen, y, zLen);
            this.yTickPos.addVertex(x, y, zLen);
            y += y1*step;
            i+=step;
        }

        y = y2;
        // Label rings are always n + 1, one per tick pace, whatever the step.
        for (i= 0; i <= n; i++) {
            this.yLabelPos.addVertex(x, y, z);
            this.yLabelPos.addVertex(xLen, y, z);
            this.yLabelPos.addVertex(xLen, y, zLen);
            this.yLabelPos.addVertex(x, y, zLen);
            y += y1;
        }
    }

    private void buildZPoints(){
        int i = 0;
        float x = 0.0f;
        float y = 0.0f;
        float z = 0.0f;

        // The Z unit is recomputed from the Z length and stored back into unit[2], which paint()
        // later uses for minor ticks.
        this.unit[2] = axisZ.getUnit(this.zLen);
        int step = 1;
        String[] zlabel = axisZ.getLabels();
        if(this.unit[2]<minTickSpace){
            if(unit[2]!=0){
                float s = minTickSpace/unit[2];
                if(s>(int)s){
                    step = (int)s+1;
                }else{
                    step = (int)s;
                }
            }
        }
        axisZ.setLabelN(zLabelCount*step);
        if (zlabel != null) {
            // Same two layouts as X: line-unit thins ticks over label positions, and the other
            // layout puts ticks on boundaries with labels centred half a unit in.
            if (axisZ.isLineUnit()) {
                z = 0;
                i = 0;
                while (i < zlabel.length) {
                    this.zTickPos.addVertex(x, y, z);
                    this.zTickPos.addVertex(this.xLen, y, z);
                    this.zTickPos.addVertex(this.xLen, this.yLen, z);
                    this.zTickPos.addVertex(x, this.yLen, z);
                    z += this.unit[2]*step;
                    i+=step;
                }
                z = 0;
                for (i = 0; i < zlabel.length; i++) {
                    this.zLabelPos.addVertex(x, y, z);
                    this.zLabelPos.addVertex(this.xLen, y, z);
                    this.zLabelPos.addVertex(this.xLen, this.yLen, z);
                    this.zLabelPos.addVertex(x, this.yLen, z);
                    z += this.unit[2];
                }
            } else {
                z = 0;
                i = 0;
                while (i <= zlabel.length) {
                    this.zTickPos.addVertex(x, y, z);
                    this.zTickPos.addVertex(this.xLen, y, z);
                    this.zTickPos.addVertex(this.xLen, this.yLen, z);
                    this.zTickPos.addVertex(x, this.yLen, z);
                    z += this.unit[2]*step;
                    i+=step;
                }
                z = (0.5F * this.unit[2]);
                for (i = 0; i < zlabel.length; i++){
                    this.zLabelPos.addVertex(x, y, z);
                    this.zLabelPos.addVertex(this.xLen, y, z);
                    this.zLabelPos.addVertex(this.xLen, this.yLen, z);
                    this.zLabelPos.addVertex(x, this.yLen, z);
                    z += this.unit[2];
                }
            }
        }
    }

    /**
     * Returns the X, Y and Z face indices for the current shown face, the same ones the paint
     * methods use.
     */
    protected int[] getStake(){
        shownFace = paper.getShownFace();
        int[] result = new int[3];
        result[0] = getXFaceIndex(shownFace);
        result[1] = getYFaceIndex(shownFace);
        result[2] = getZFaceIndex(shownFace);
        return result;
    }

    /**
     * The same instance is reset and refilled by each paintGridLines() pass; the field is null
     * until init() runs.
     */
    public GeneralPath getGridXAreaPath() {
        return xGridArea;
    }

    public GeneralPath getGridYAreaPath() {
        return yGridArea;
    }

    public GeneralPath getGridZAreaPath() {
        return zGridArea;
    }


    /**
     * Hit test of a 10 by 10 square centred on (x, y) against the outline from the last
     * paintGridLines() pass.
     */
    public boolean searchSelectedGridX(int x,int y) {
        return xGridArea.intersects(x - 5, y - 5, 10, 10);
    }

    public boolean searchSelectedGridY(int x,int y) {
        return yGridArea.intersects(x - 5, y - 5, 10, 10);
    }

    public boolean searchSelectedGridZ(int x,int y) {
        return zGridArea.intersects(x - 5, y - 5, 10, 10);
    }
}
