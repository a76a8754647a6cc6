/*
 * Keeps the ChartShowValueCondition objects of a chart, found by a linear search that matches
 * value info with ChartShowValueInfo.isEqual. addCondition(info, sub) creates the entry for an
 * info on first use and then appends the sub-condition, while addShowValueCondition only creates
 * an entry. initAppletP replaces the whole set from a HashMap and also reads the category and
 * series storage types. Link lists for x, z and the legend are kept as plain fields.
 */
package chart;

import chart.util.ChartRenderTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 存放着多项条件表达式用以支持改变值颜色。
 * 此类中根据需要存放多项类ShowValueCondition，由ShowValueInfo可唯一确定一个ShowValueCondition。
 * 
 */

public class ChartShowValueConditionControl {

	/**
	 * ShowValueCondition的集合
	 */
	List conditions;

	public ChartShowValueConditionControl() {
		conditions = new Vector();
	}

	
	/**
	 * A null info is ignored and the sub-condition is dropped without notice.
	 */
	public void addCondition(ChartShowValueInfo info,ChartShowValueSubCondition condition) {
		if(info != null) {
			ChartShowValueCondition cond = getShowValueCondition(info);
			if(cond == null){
				cond = new ChartShowValueCondition(info);
				conditions.add(cond);
			}
			cond.addCondition(condition);
		}
	}
	
	public void addCondition(ChartShowValueInfo info,ChartShowValueSubCondition condition,int i) {
		if(info != null) {
			ChartShowValueCondition cond = getShowValueCondition(info);
			if(cond == null){
				cond = new ChartShowValueCondition(info);
				conditions.add(cond);
			}
			// The position i goes to ChartShowValueCondition.addCondition, which throws when i is
			// past the end of its list.
			cond.addCondition(condition,i);
		}
	}

	public boolean hasShowValue(ChartShowValueInfo info) {
		if(info != null) {
			for(int i = 0; i <conditions.size(); i++){
				ChartShowValueInfo temp = ((ChartShowValueCondition) conditions.get(i)).getShowValueInfo();
				if(temp != null && temp.isEqual(info))
					return true;
			}		
		}
			
		return false;
	}
	
	/**
	 * Does nothing when an entry with equal info already exists, so repeated calls add no
	 * duplicates.
	 */
	public void addShowValueCondition(ChartShowValueInfo info) {
		if(info != null) {
			for(int i = 0; i <conditions.size(); i++){
				ChartShowValueInfo temp = ((ChartShowValueCondition) conditions.get(i)).getShowValueInfo();
				if(temp != null && temp.isEqual(info))
					return;
			}		
			ChartShowValueCondition cond = new ChartShowValueCondition(info);
			conditions.add(cond);
		} 
		
	}
	/**
	 * graphType is ignored here, and the earliest entry with equal info is returned. Use the
	 * overload with a type argument to tell entries apart by graphType.
	 */
	public ChartShowValueCondition getShowValueCondition(ChartShowValueInfo info) {
		ChartShowValueCondition cond = null;
		if(info != null) {
			for(int i = 0; i < conditions.size(); i++){
				ChartShowValueInfo temp = ((ChartShowValueCondition) conditions.get(i)).getShowValueInfo();
				if(temp != null && temp.isEqual(info))
					return (ChartShowValueCondition)conditions.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Appends without checking for equal info, so duplicates are possible, and lookups then return
	 * the earliest one.
	 */
	public void addCondition(ChartShowValueCondition condition) {
		if (conditions == null) {
			conditions = new Vector();
			conditions.add(condition);
		} else {
			conditions.add(condition);
		}
	}
	
	/**
	 * 返回集合
	 */										   
	public List getConditions() {
		return this.conditions;
	}
	
	public void initAppletP(HashMap info) {
		// All six integer keys must be present, since unboxing a missing value throws.
		this.categorySqlType = ((Integer) info.get("CategorySqlType")).intValue(); 
		this.seriesSqlType = ((Integer) info.get("SeriesSqlType")).intValue();
		this.categoryPrecision = ((Integer) info.get("CategoryPrecision")).intValue();
		this.categoryScale = ((Integer) info.get("CategoryScale")).intValue();
		this.seriesPrecision = ((Integer) info.get("SeriesPrecision")).intValue();
		this.seriesScale = ((Integer) info.get("SeriesScale")).intValue();

		ArrayList conditions_List = (ArrayList)info.get(ChartRenderTools.conditionalShowValueInfoKey);
		   
		// The previous conditions are discarded, and the conditions list key must be present for
		// size() to work.
		this.conditions = new ArrayList();
		for (int i = 0; i < conditions_List.size(); i++) {
			ChartShowValueCondition card = new ChartShowValueCondition();
			card.initAppletP((HashMap) (conditions_List.get(i)));
			conditions.add(card);
		}
	}
	
	//分类和系列的存储类型
	int categorySqlType = 0;
	int seriesSqlType = 0;
	int categoryPrecision = 0;
	int categoryScale = 0;
	int seriesPrecision = 0;
	int seriesScale = 0;
	
	
	public void setCategorySqlType(int type) {
		this.categorySqlType = type;
	}
	
	public void setSeriesSqlType(int type) {
		this.seriesSqlType = type;
	}
	
	 public void setCategoryPrecision(int Precision) {
		this.categoryPrecision = Precision;
	}
	
	 public void setSeriesPrecision(int Precision) {
		this.seriesPrecision = Precision;
	}
	 
	 public void setCategoryScale(int Scale) {
		this.categoryScale = Scale;
	}
	
	 public void setSeriesScale(int Scale) {
		this.seriesScale = Scale;
	}


	public int getCategorySqlType() {
		return categorySqlType;
	}

	public int getSeriesSqlType() {
		return seriesSqlType;
	}


	public int getCategoryPrecision() {
		return categoryPrecision;
	}


	public int getSeriesPrecision() {
		return seriesPrecision;
	}


	public int getCategoryScale() {
		return categoryScale;
	}


	public int getSeriesScale() {
		return seriesScale;
	}   
	
	List xLink = null;
	   
	public void setXLink(List xi){
		this.xLink = xi;
	}
	   
	public List getXLink(){
		return this.xLink;
	}
	
	List zLink = null;
	public void setZLink(List zi){
		this.zLink = zi;
	}
	   
	public List getZLink(){
		return this.zLink;
	}
   
	 
	List legendLink = null;
	public void setLegendLink(List li){
		this.legendLink = li;
	}
	   
	public List getLegendLink(){
		return this.legendLink;
	}
	
	/**
	 * Works like getShowValueCondition(info), but an entry also needs a graphType equal to type.
	 */
	public ChartShowValueCondition getShowValueCondition(ChartShowValueInfo info,int type) {
		ChartShowValueCondition cond = null;
		if(info != null) {
			for(int i = 0; i < conditions.size(); i++){
				ChartShowValueInfo temp = ((ChartShowValueCondition) conditions.get(i)).getShowValueInfo();
				if(temp != null && temp.isEqual(info) && (type == ((ChartShowValueCondition) conditions.get(i)).graphType))
					return (ChartShowValueCondition)conditions.get(i);
			}
		}
		return null;
	}
}
