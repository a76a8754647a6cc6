/*
 * Keeps a list of ChartValProperty entries and adds a new one only when no entry of the same graph
 * fill type has matching value info. It looks entries up by value info, either with or without a
 * fill type. Matching uses ChartValInfo.compareTo, which gives 0 only for equal axis, chart and
 * value types and for names that are equal ignoring case.
 */
package chart.properties.control;

import chart.data.ChartTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class ChartValProperties {
	List chartValProperties;

	public ChartValProperties() {
		super();
		chartValProperties = new ArrayList();
	}

	public List getChartValProperties() {
		return chartValProperties;
	}

	/**
	 * 
	 * @param properties
	 */
	public void setChartValProperties(List properties) {
		chartValProperties = properties;
	}

	/**
	 * Adds the property unless one with the same graph fill type and value
	 * info is already present.
	 * 
	 * @param valProperty
	 */
	public void addValPropery(ChartValProperty valProperty) {
		// Entries without value info are refused, so each entry has non-null info at the moment it
		// is added.
		if(valProperty==null || valProperty.getChartValInfo() == null){
			return ;
		}
		
		if (this.chartValProperties == null) {
			this.chartValProperties = new ArrayList();
			this.chartValProperties.add(valProperty);
			return ;
		}
		if(this.chartValProperties.size() == 0){
			this.chartValProperties.add(valProperty);
			return ;
		}
		
		ChartValInfo newValInfo = valProperty.getChartValInfo();
		// An entry of a different graph fill type never counts as a duplicate, so the same value
		// info can appear once per fill type.
		for (int i = 0; i < this.chartValProperties.size(); i++) {
			ChartValProperty valProp = (ChartValProperty)this.chartValProperties.get(i);
			ChartValInfo valInfo = valProp.getChartValInfo();
			if(valProp.getGraphFillType() != valProperty.getGraphFillType()){
				continue;
			}
			if(valInfo != null && valInfo.compareTo(newValInfo) == 0){
				return ;
			}
		}
		this.chartValProperties.add(valProperty);
	}
	
	/**
	 * 
	 * @param chartValInfo
	 */
	public ChartValProperty getValProperty(ChartValInfo chartValInfo) {
		if (chartValInfo == null) {
			return null;
		}
		ChartValProperty valProp = null;
		if (this.chartValProperties != null) {
			for (int i = 0; i < this.chartValProperties.size(); i++) {
				ChartValProperty srcValProp = (ChartValProperty)this.chartValProperties.get(i);
				ChartValInfo srcValInfo = srcValProp.getChartValInfo();
				// Ignores graph fill type and returns the first match. A null srcValInfo makes
				// compareTo return -1, so that entry is skipped.
				if (chartValInfo.compareTo(srcValInfo) == 0) {
					valProp = srcValProp;
					break;
				}
			}
		}
		return valProp;

	}

	/**
	 * 
	 * @param chartValInfo
	 * @param graphFillType
	 */
	public ChartValProperty getValProperty(ChartValInfo chartValInfo, int graphFillType) {
		if (chartValInfo == null) {
			return null;
		}
		ChartValProperty valProp = null;
		if (this.chartValProperties != null) {
			for (int i = 0; i < this.chartValProperties.size(); i++) {
				ChartValProperty srcValProp = (ChartValProperty)this.chartValProperties.get(i);
				ChartValInfo srcValInfo = srcValProp.getChartValInfo();
				if(srcValProp.getGraphFillType() != graphFillType){
					continue;
				}
				if(srcValInfo == null){
					continue;
				}
				if (srcValInfo.compareTo(chartValInfo) == 0) {
					// After the case-insensitive match, the display names must also be equal
					// exactly, unless the primitive type is 19. For example, "Sales" and "sales"
					// match only in that case.
					int type = ChartTypeInfo.getPrimType(chartValInfo.getChartType());
					if(type == 19){
						return srcValProp;
					}
					if(chartValInfo.getValueDisplayName().equals(srcValInfo.getValueDisplayName())){
						return srcValProp;
					}
				}
			}
		}
		return valProp;

	}
}
