/*
 * Builds the geometry of a line chart where each point is a series value divided by the sum of
 * absolute values in its category, so points plot as fractions of their category. init computes
 * the normalizers and fills the untransformed point array lines. locate needs those points: it
 * transforms them into tLines, builds line segments per series (flat, or extruded when the layer
 * has depth) and calls buildSeriesArea for each series in order. It then puts a square marker
 * around each shown value. X positions are either evenly spaced or, for a custom category axis,
 * taken from the axis position of each category name.
 */
package chart.chart2d;

import chart.axis.ChartCategoryAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;

import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.List;

/**
 * 百分比堆叠折线图
 */
public class Graph2DLineP extends Graph2DLine{
	
	/** 当前取值 */
	private float currentValue;
	/** 标准化数组，每个分类绝对值之和（为0时取1） */
	private float[] normalizers;
	
	Graph2DLineP(ChartDataSet set,Chart2DPaper paper,Chart2DLayer layer){
		super(set,paper,layer);
	}
	
	Graph2DLineP(ChartDataSet set,Chart2DPaper paper,Chart2DLayer layer,int zIndex){
		super(set,paper,layer,zIndex);
	}
	
	@Override
	public void init(){
		super.init();
		// The local col is the visible column count and shadows this.col; normalizers is sized by
		// this.col, while points are built only for visible columns.
		int col = getVisibleColumnCount();
		// 计算标准化数组
		normalizers = new float[this.col];
		for(int i=0;i<this.col;i++){
			// A category holding 2, -3 and 5 gets 10, so a value of 5 plots as 0.5 before
			// availableValue; an all-zero category gets 1, so the division below never divides by
			// zero and its points stay at 0.
			normalizers[i] = (float)((Chart1DDataSet)this.dataset).getAbsoluteValueSumOfCategory(i) == 0 ? 1 : (float)((Chart1DDataSet)this.dataset).getAbsoluteValueSumOfCategory(i);
		}
		// a is the platform's scroll start, so visible column j reads the normalizer of category
		// j+a.
		int a = this.paper.platform.showScrollLabelStart();
		// 横坐标类型为Custom
		if(this.layer.getAxisX().custommerConstant()){
			// Points are stored row-major: series i, visible column j lands at i * col + j, and
			// locate reads tLines with the same layout.
			for(int i=0;i<this.row;i++){
				currentValue = 0;
				for(int j=0;j<col;j++){
					// 取值
					currentValue = (float)this.value[i][j] ;
					// 换算取值结果为坐标坐标
					Object compare = this.getChartDataSet().getChartDataSetModel().getCategoryName(j+a);
					// The custom axis places each category by its name, so x follows the axis
					// rather than uniform spacing.
					lines[i * col + j][0] = startX + ((ChartCategoryAxis)this.layer.getAxisX()).getLineX(compare, this.unitX) ;
					// y is the fraction passed through availableValue and scaled by unitY; these
					// are pre-transform coordinates that locate converts with transformPoints.
					lines[i * col + j][1] = unitY * this.layer.availableValue(currentValue/this.normalizers[j+a]);
				}
			}
		}else{
			for(int i=0;i<this.row;i++){
				currentValue = 0;
				for(int j=0;j<col;j++){
					// 取值
					currentValue = (float)this.value[i][j];
					// 换算取值结果为坐标坐标
					lines[i * col + j][0] = startX + j * unitX ;
					lines[i * col + j][1] = unitY * this.layer.availableValue(currentValue/this.normalizers[j+a]);
				}
			}
		}
	}

	
	@Override
	public void locate(){
		super.locate();
		// 点转变
		this.layer.transformPoints(this.lines, this.tLines);
		// filterConstant is an inclusive category range; a negative first entry means no filter,
		// as the marker loop below checks against j+a.
		int[] filterConstant = this.paper.getFilterConstant();
		int a = this.paper.platform.showScrollLabelStart();
		// z maps a visible column to the data set column when testing for a null value.
		int z = getScrollOffset();
		int col = getVisibleColumnCount();
		
		// Both branches build the same segments from tLines, since x already differs by axis type
		// from init; each series calls buildSeriesArea right after its segments, in series order,
		// which that method relies on.
		if(!this.layer.getAxisX().custommerConstant()){
			// 构造折线段
			for(int i=0;i<this.row;i++){
				// The shared paths are reset per series and again per segment because each segment
				// is appended to seriesShapes and copied into lineShapes before the path is
				// reused.
				this.depthPath.reset();
				// Segments join neighbouring visible points, so col points give col-1 segments and
				// one visible column gives none.
				for(int j=0;j<col-1;j++){
					this.noDepthPath.reset();
					if(layer.isDepth()){
						// With depth a segment becomes a quadrilateral: the front edge shifted by
						// (-startOffsetW, +startOffsetH) and a back edge a further (-offsetW,
						// +offsetH), traced front-left, front-right, back-right, back-left.
						this.depthPath.moveTo(tLines[i * col + j][0] - startOffsetW, tLines[i * col + j][1] + startOffsetH);
						this.depthPath.lineTo(tLines[i * col + j + 1][0] - startOffsetW, tLines[i * col + j + 1][1] + startOffsetH);
						this.depthPath.lineTo(tLines[i * col + j + 1][0] - startOffsetW - offsetW, tLines[i * col + j + 1][1] + startOffsetH + offsetH);
						this.depthPath.lineTo(tLines[i * col + j][0] - startOffsetW - offsetW, tLines[i * col + j][1] + startOffsetH + offsetH);
						((GeneralPath)this.seriesShapes[i]).append(this.depthPath,false);
						((List<GeneralPath>)this.lineShapes.get(i)).add(new GeneralPath(this.depthPath));
						this.depthPath.reset();
					}else{
						this.noDepthPath.moveTo(tLines[i * col + j][0], tLines[i * col + j][1]);
						this.noDepthPath.lineTo(tLines[i * col + j + 1][0], tLines[i * col + j + 1][1]);
						((GeneralPath)this.seriesShapes[i]).append(this.noDepthPath,false);
						((List<GeneralPath>)this.lineShapes.get(i)).add(new GeneralPath(this.noDepthPath));
					}
				}
				//------------------处理面------------------------
				this.buildSeriesArea(i);
			}
		}else{		
			// 构造折线段
			for(int i=0;i<this.row;i++){
				this.depthPath.reset();
				for(int j=0;j<col-1;j++){
					this.noDepthPath.reset();
					if(layer.isDepth()){
						this.depthPath.moveTo(tLines[i * col + j][0] - startOffsetW, tLines[i * col + j][1] + startOffsetH);
						this.depthPath.lineTo(tLines[i * col + j + 1][0] - startOffsetW, tLines[i * col + j + 1][1] + startOffsetH);
						this.depthPath.lineTo(tLines[i * col + j + 1][0] - startOffsetW - offsetW, tLines[i * col + j + 1][1] + startOffsetH + offsetH);
						this.depthPath.lineTo(tLines[i * col + j][0] - startOffsetW - offsetW, tLines[i * col + j][1] + startOffsetH + offsetH);
						((GeneralPath)this.seriesShapes[i]).append(this.depthPath,false);
						((List<GeneralPath>)this.lineShapes.get(i)).add(new GeneralPath(this.depthPath));
						this.depthPath.reset();
					}else{
						this.noDepthPath.moveTo(tLines[i * col + j][0], tLines[i * col + j][1]);
						this.noDepthPath.lineTo(tLines[i * col + j + 1][0], tLines[i * col + j + 1][1]);
						((GeneralPath)this.seriesShapes[i]).append(this.noDepthPath,false);
						((List<GeneralPath>)this.lineShapes.get(i)).add(new GeneralPath(this.noDepthPath));
					}
				}
				//------------------处理面------------------------
				this.buildSeriesArea(i);
			}
		}
		
		// 处理自身
		for(int i=0;i<this.row;i++){
			// A marker is built only when category j+a is in the filter range (or no filter is
			// set) and the data set value at column j+z is not null.
			for(int j=0;j<col;j++){
				// 在过滤范围内
				if(((filterConstant[0] >= 0) && (((j+a>=filterConstant[0])&&(j+a<=filterConstant[1])))) || (filterConstant[0]<0)){
					// 有值
					if(((Chart1DDataSet)this.dataset).getValue(i,j+z) != null){
						// Markers are squares of half-size gap around the transformed point; with
						// depth the outline also spans the extruded copy and closes by returning
						// to the first corner.
						float x = tLines[i * col + j][0] ;
						float y = tLines[i * col + j][1] ;
						if(layer.isDepth()){
							((GeneralPath)this.itemShapes[i][j]).moveTo(x - this.gap, y + this.gap) ;
							((GeneralPath)this.itemShapes[i][j]).lineTo(x - this.gap - startOffsetW - offsetW, y + this.gap + startOffsetH + offsetH) ;
							((GeneralPath)this.itemShapes[i][j]).lineTo(x + this.gap - startOffsetW - offsetW,y + this.gap + startOffsetH + offsetH) ;
							((GeneralPath)this.itemShapes[i][j]).lineTo(x + this.gap, y + this.gap) ;
							((GeneralPath)this.itemShapes[i][j]).lineTo(x + this.gap, y - this.gap) ;
							((GeneralPath)this.itemShapes[i][j]).lineTo(x + this.gap - startOffsetW - offsetW,y - this.gap + startOffsetH + offsetH) ;
							((GeneralPath)this.itemShapes[i][j]).lineTo(x - this.gap - startOffsetW - offsetW, y - this.gap + startOffsetH + offsetH) ;
							((GeneralPath)this.itemShapes[i][j]).lineTo(x - this.gap,y - this.gap) ;
							// 封闭
							((GeneralPath)this.itemShapes[i][j]).lineTo(x - this.gap,y + this.gap) ;
							// depthlines holds the edge from the front point to its extruded
							// position, set only for shown depth markers.
							depthlines[i][j] = new Line2D.Float();
							depthlines[i][j].setLine(x - startOffsetW, y + startOffsetH, x - startOffsetW - offsetW, y + startOffsetH + offsetH);
						}else{
							((GeneralPath)this.itemShapes[i][j]).moveTo(x - this.gap, y + this.gap) ;
							((GeneralPath)this.itemShapes[i][j]).lineTo(x + this.gap,y + this.gap) ;
							((GeneralPath)this.itemShapes[i][j]).lineTo(x + this.gap, y - this.gap) ;
							((GeneralPath)this.itemShapes[i][j]).lineTo(x - this.gap,y - this.gap) ;
							// 封闭
							((GeneralPath)this.itemShapes[i][j]).lineTo(x - this.gap,y + this.gap) ;
						}
					}
				}
			}
		}
	}
	
	/** 构造指定系列的面积形状 */
	void buildSeriesArea(int series){
		int col = getVisibleColumnCount();
		// Only series 0 computes lastpoint, the zero-value baseline under each visible column, and
		// its transform tlastpoint; later series reuse these arrays, so series 0 must be built
		// first.
		if(series == 0){
			if(!this.layer.getAxisX().custommerConstant()){
				for(int i=0;i<col;i++){
					lastpoint[i][0] = startX + i * unitX;
					lastpoint[i][1] = layer.availableValue(0.0F) * unitY;
				}
			}else{
				int a = this.paper.platform.showScrollLabelStart();
				for(int i=0;i<this.getVisibleColumnCount();i++){
					Object compare = this.getChartDataSet().getChartDataSetModel().getCategoryName(i + a);
					lastpoint[i][0] = startX + ((ChartCategoryAxis)this.layer.getAxisX()).getLineX(compare, this.unitX) ;
					lastpoint[i][1] = layer.availableValue(0.0F) * unitY;
				}
			}
			// 将点转换为tlastpoint
			this.layer.transformPoints(lastpoint, tlastpoint);
		}
		// 画
		for(int i=col-1;i>=0;i--){
			// The outline starts at the rightmost baseline point and walks left along the
			// baseline. It then runs right along this series' points and closes at the rightmost
			// baseline point, enclosing the area between zero and the series.
			if(i==col-1)
			((GeneralPath)this.seriesAreaShapes[series]).moveTo(this.tlastpoint[i][0], this.tlastpoint[i][1]);
			else
			((GeneralPath)this.seriesAreaShapes[series]).lineTo(this.tlastpoint[i][0], this.tlastpoint[i][1]);
		}
		// 构造坐标
		if(!this.layer.getAxisX().custommerConstant()){
			// point holds this series' fraction per visible column, with the same x placement init
			// used for lines.
			for(int i=0;i<this.getVisibleColumnCount();i++){
				point[i][0] = startX + i * unitX ;
				point[i][1] = unitY * layer.availableValue((float)value[series][i]/normalizers[i+this.paper.platform.showScrollLabelStart()]);
			}
		}else{
			int a = this.paper.platform.showScrollLabelStart();
			for(int i=0;i<this.getVisibleColumnCount();i++){
				Object compare = this.getChartDataSet().getChartDataSetModel().getCategoryName(a + i);
				point[i][0] = startX + ((ChartCategoryAxis)this.layer.getAxisX()).getLineX(compare, this.unitX) ;
				point[i][1] = layer.availableValue((float)value[series][i]/normalizers[a+i]) * unitY;
			}
		}
		// 转变坐标
		this.layer.transformPoints(point, tpoint);
		// 赋值
		for(int i=0;i<col;i++){
			((GeneralPath)this.seriesAreaShapes[series]).lineTo(this.tpoint[i][0], this.tpoint[i][1]);
		}
		// With no visible columns there is no baseline point to close on, so the closing line and
		// the fill pieces are skipped.
		if(col > 0){
			((GeneralPath)this.seriesAreaShapes[series]).lineTo(this.tlastpoint[col-1][0], this.tlastpoint[col-1][1]);
			getVisibleColumnCount();
			// a offsets category names in the custom branch below, while s offsets normalizers.
			int a = getScrollOffset();
			int s = this.paper.platform.showScrollLabelStart();
			// 填充颜色
			if(this.areaShapes.size()>series){
				((List) this.areaShapes.get(series)).clear();
				// After the list is cleared, repeated locate calls replace this series' pieces
				// rather than append to them; one piece is built per pair of neighbouring visible
				// columns, and tempShape is copied so later resets leave stored pieces intact.
				GeneralPath tempShape = new GeneralPath();
				// config holds corners in the order left-lower, right-lower, right-upper,
				// left-upper; config0 receives their transformed form.
				float[][] config = new float[4][2];
				float[][] config0 = new float[4][2];
				if(!this.layer.getAxisX().custommerConstant()){
					for(int i=0;i<this.getVisibleColumnCount()-1;i++){
						tempShape.reset();
						// 生成标准x
						config[0][0] = startX + i * unitX ;
						config[1][0] = startX + (i+1) * unitX ;
						config[2][0] = config[1][0];
						config[3][0] = config[0][0];
						// 生成标准y
						config[0][1] = 0.0f ;
						config[1][1] = 0.0f ;
						// The lower edge is the previous series' own fraction, or 0 for series 0;
						// for series 1 with values 2 then 3 in a category summing to 10, the piece
						// spans 0.2 to 0.3 before availableValue.
						if(series>0){
							config[0][1] = layer.availableValue((float)(value[series-1][i])/normalizers[i+s]) * unitY;
							config[1][1] = layer.availableValue((float)(value[series-1][i+1])/normalizers[i+1+s]) * unitY;
						}
						// The upper edge is this series' fraction at the right and left columns.
						config[2][1] = layer.availableValue((float)(value[series][i+1])/normalizers[i+1+s]) * unitY;
						config[3][1] = layer.availableValue((float)(value[series][i])/normalizers[i+s]) * unitY;
						// 转变
						this.layer.transformPoints(config, config0);
						// 赋值
						tempShape.moveTo(config0[0][0],config0[0][1]);
						// The corners are traced 0, 1, 2, 3 and back to 0, then closed.
						tempShape.lineTo(config0[1][0],config0[1][1]);
						tempShape.lineTo(config0[2][0],config0[2][1]);
						tempShape.lineTo(config0[3][0],config0[3][1]);
						tempShape.lineTo(config0[0][0],config0[0][1]);
						tempShape.closePath();
						((List) this.areaShapes.get(series)).add(new GeneralPath(tempShape));
					}
				}else{
					for(int i=0;i<this.getVisibleColumnCount()-1;i++){
						tempShape.reset();
						// In the custom branch the two x values come from the axis positions of
						// neighbouring category names.
						Object compare = this.getChartDataSet().getChartDataSetModel().getCategoryName(i+a);
						Object compare0 = this.getChartDataSet().getChartDataSetModel().getCategoryName(i+a+1);
						// 生成标准x
						config[0][0] = startX + ((ChartCategoryAxis)this.layer.getAxisX()).getLineX(compare, this.unitX) ;
						config[1][0] = startX + ((ChartCategoryAxis)this.layer.getAxisX()).getLineX(compare0, this.unitX) ;
						config[2][0] = config[1][0];
						config[3][0] = config[0][0];
						// 生成标准y
						config[0][1] = 0.0f ;
						config[1][1] = 0.0f ;
						if(series>0){
							config[0][1] = layer.availableValue((float)(value[series-1][i])/normalizers[i+s]) * unitY;
							config[1][1] = layer.availableValue((float)(value[series-1][i+1])/normalizers[i+1+s]) * unitY;
						}
						config[2][1] = layer.availableValue((float)(value[series][i+1])/normalizers[i+1+s]) * unitY;
						config[3][1] = layer.availableValue((float)(value[series][i])/normalizers[i+s]) * unitY;
						// 转变
						this.layer.transformPoints(config, config0);
						// 赋值
						tempShape.moveTo(config0[0][0],config0[0][1]);
						tempShape.lineTo(config0[1][0],config0[1][1]);
						tempShape.lineTo(config0[2][0],config0[2][1]);
						tempShape.lineTo(config0[3][0],config0[3][1]);
						tempShape.lineTo(config0[0][0],config0[0][1]);
						tempShape.closePath();
						((List) this.areaShapes.get(series)).add(new GeneralPath(tempShape));
					}
				}
			}
		}
	}
	
}
