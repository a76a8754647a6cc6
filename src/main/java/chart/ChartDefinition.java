package chart;

import chart.data.ChartDataSetInfo;
import chart.data.ChartTypeInfo;

import jet.ie.ChartTextProConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chart definition: one ChartDataSetInfo per data set, how the value groups are split among
 * them, the value names and types, the show values, the category and series titles and the chart
 * flags. It is read from a map (keys DataSets [ChartType, AxisInfo, StackMode, Cumulative],
 * SeparatingIndex, ValueNames, ValueTypes, ShowValues, Category, Series, Detail, Motion, Realtime,
 * DisplayValueNumber, FakeDataValueNames, IndexedFakeDataValueNames) or from JSON text of the same
 * structure. Only DataSets is required.
 */
public class ChartDefinition
{
	/**
	 * From 0x0101 on, the loader applies value types and show values to the model.
	 */
	public static int version = 0x0101;

	/**
	 * Coordinate type of a layer by the prim type of its first data set; -1 where no 2D paper draws
	 * the type.
	 */
	private static final int[] COORDINATES = { 1, 2, 1, 1, 0, 4, 5, -1, 3, 3, 1, 6, -1, 8, 9, -1, -1, -1, -1, 14 };

	private ChartDataSetInfo[] infos;
	private int[] separatingIndex;
	private int[] valueTypes;
	private String[] valueNames;
	private List showValues;
	private String category;
	private String series;
	private boolean detail;
	private boolean motion;
	private boolean realtime;
	private int displayValueNumber;
	private String[] fakeDataValueNames;
	private String[] indexedFakeDataValueNames;

	public ChartDefinition()
	{
	}

	/**
	 * Reads the definition from JSON text; a parse failure is thrown unchecked.
	 */
	public void readFromString(String text)
	{
		try
		{
			readFromMap(new ChartTextProConverter(text).convert());
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Reads the definition from a parsed map, replacing everything read before. A StackMode left
	 * out is taken from the sub type: 1 (stacked) for sub 0 and 2 (percent) for sub 256 of prim
	 * types 0-3, otherwise 0.
	 */
	public void readFromMap(Map m)
	{
		List sets = (List) m.get("DataSets");
		infos = new ChartDataSetInfo[sets.size()];
		for (int i = 0; i < infos.length; i++)
		{
			Map d = (Map) sets.get(i);
			int type = ((Number) d.get("ChartType")).intValue();
			int sub = ChartTypeInfo.getSubType(type);
			int stack = ChartTypeInfo.getPrimType(type) > 3 ? 0 : sub == 0 ? 1 : sub == 256 ? 2 : 0;
			infos[i] = new ChartDataSetInfo(type, toInt(d.get("AxisInfo"), 0), toInt(d.get("StackMode"), stack),
					Boolean.TRUE.equals(d.get("Cumulative")));
		}
		separatingIndex = toInts((List) m.get("SeparatingIndex"));
		if (separatingIndex == null)
		{
			separatingIndex = new int[infos.length + 1];
			for (int i = 0; i < separatingIndex.length; i++)
				separatingIndex[i] = i;
		}
		valueTypes = toInts((List) m.get("ValueTypes"));
		valueNames = toStrings((List) m.get("ValueNames"));
		showValues = new ArrayList();
		List list = (List) m.get("ShowValues");
		for (int i = 0; list != null && i < list.size(); i++)
			showValues.add(toStrings((List) list.get(i)));
		category = (String) m.get("Category");
		series = (String) m.get("Series");
		detail = Boolean.TRUE.equals(m.get("Detail"));
		motion = Boolean.TRUE.equals(m.get("Motion"));
		realtime = Boolean.TRUE.equals(m.get("Realtime"));
		displayValueNumber = toInt(m.get("DisplayValueNumber"), 0);
		fakeDataValueNames = toStrings((List) m.get("FakeDataValueNames"));
		if (fakeDataValueNames == null)
			fakeDataValueNames = valueNames;
		indexedFakeDataValueNames = toStrings((List) m.get("IndexedFakeDataValueNames"));
		if (indexedFakeDataValueNames == null)
			indexedFakeDataValueNames = valueNames;
	}

	private static int toInt(Object value, int def)
	{
		return value == null ? def : ((Number) value).intValue();
	}

	private static int[] toInts(List list)
	{
		if (list == null)
			return null;
		int[] result = new int[list.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = ((Number) list.get(i)).intValue();
		return result;
	}

	private static String[] toStrings(List list)
	{
		return list == null ? null : (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Creates the primary layer if a data set uses axis 0 and the secondary layer if one uses axis
	 * 1; each layer's coordinate type comes from the prim type of its first data set, and bar,
	 * bench, scatter and bullet layers get a wall.
	 */
	public void getCoordinateInfo(ChartRenderInfo renderInfo)
	{
		for (int i = 0; i < infos.length; i++)
		{
			ChartRenderInfo.ChartLayerRenderInfo layer;
			if (infos[i].getAxisInfo() == 0 && renderInfo.primLayer == null)
			{
				renderInfo.createPrimaryLayer();
				layer = renderInfo.primLayer;
			}
			else if (infos[i].getAxisInfo() == 1 && renderInfo.secLayer == null)
			{
				renderInfo.createSecondLayer();
				layer = renderInfo.secLayer;
			}
			else
				continue;
			int type = COORDINATES[ChartTypeInfo.getPrimType(infos[i].getChartType())];
			layer.setCoordinateType(type);
			layer.setHasWall(type == 1 || type == 2 || type == 3 || type == 6);
		}
		renderInfo.is3DEffect = is3DEffect();
	}

	public ChartDataSetInfo[] getChartDataSetInfos()
	{
		return infos;
	}

	public int[] getSeparatingIndex()
	{
		return separatingIndex;
	}

	public int[] getIndexedValueTypes()
	{
		return valueTypes;
	}

	public String[] getIndexedValueNames()
	{
		return valueNames;
	}

	/**
	 * @return String[3] {type, name, origin name} per value group; empty, never null.
	 */
	public List getAllShowValues()
	{
		return showValues;
	}

	public String getCategory()
	{
		return category;
	}

	public String getSeries()
	{
		return series;
	}

	public boolean isDetail()
	{
		return detail;
	}

	public boolean isMotionChart()
	{
		return motion;
	}

	public boolean supportRealtimeChart()
	{
		return realtime;
	}

	public int getDisplayValueNumber()
	{
		return displayValueNumber;
	}

	public String[] getFakeDataValueNames()
	{
		return fakeDataValueNames;
	}

	public String[] getIndexedFakeDataValueNames()
	{
		return indexedFakeDataValueNames;
	}

	/**
	 * Only bar, bench, line, area and surface types have a 3D renderer, and the 3D paper draws the
	 * first data set.
	 */
	public boolean is3DEffect()
	{
		int type = infos[0].getChartType();
		return ChartTypeInfo.getEffect(type) == 4096
				&& (ChartTypeInfo.getPrimType(type) <= 3 || ChartTypeInfo.getPrimType(type) == 7);
	}

	public boolean isSparklineChart()
	{
		for (int i = 0; i < infos.length; i++)
			if (ChartTypeInfo.isSparkLineChart(infos[i].getChartType()))
				return true;
		return false;
	}

	/**
	 * True when the data sets do not all have the same prim type.
	 */
	public boolean isComboChart()
	{
		for (int i = 1; i < infos.length; i++)
			if (ChartTypeInfo.getPrimType(infos[i].getChartType()) != ChartTypeInfo.getPrimType(infos[0].getChartType()))
				return true;
		return false;
	}

	public boolean isORGChart()
	{
		return ChartTypeInfo.getPrimType(infos[0].getChartType()) == 14;
	}

	public boolean isHeatMapChart()
	{
		return ChartTypeInfo.getPrimType(infos[0].getChartType()) == 19;
	}
}
