/*
 * Turns the server's continent and destination tree into three parallel lists for the three picker
 * columns: continents, the destinations of each continent, and the cities of each destination.
 * Entry i of firstColumn matches secondColumn[i], and secondColumn[i][j] matches the city list
 * thirdColumn[i][j].
 */
package com.android.pig.travel.view.selectcityview;

import com.obririx.api.business.protobuf.ContinentDestinations;
import com.obririx.api.business.protobuf.Destination;

import java.util.ArrayList;
import java.util.List;

public class CityHierarchy {

    public List<SelectableItem> firstColumn;
    public List<List<SelectableItem>> secondColumn;
    public List<List<List<SelectableItem>>> thirdColumn;

    public CityHierarchy(List<SelectableItem> firstColumn, List<List<SelectableItem>> secondColumn, List<List<List<SelectableItem>>> thirdColumn) {
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
    }

    /**
     * 数据结构定义
     * firstColumnItems: continent
     * secondColumnItems: 每个continent下面有多个目的地
     * thirdColumnItems: 每个目的地下面有多个城市
     */
    public static CityHierarchy build(List<ContinentDestinations> value) {
        // The result stays null when the input is null, so callers must check it.
        CityHierarchy hierarchy = null;

        if (value != null) {
            List<SelectableItem> firstColumnItems = new ArrayList<>();
            List<List<SelectableItem>> secondColumnItems = new ArrayList<>();
            List<List<List<SelectableItem>>> thirdColumnItems = new ArrayList<>();
            for (ContinentDestinations continentDestinations : value) {
                List<List<SelectableItem>> continentThirdColumnItems = new ArrayList<>();
                List<SelectableItem> continentSecondColumnItems = new ArrayList<>();
                for (Destination level1Destination : continentDestinations.destinationList) {
                    List<SelectableItem> countrySelectableItems = new ArrayList<>();
                    // The city list is built first, because the destination is kept only if it has
                    // at least one city.
                    for (Destination cityDestination : level1Destination.children) {
                        countrySelectableItems.add(new DestinationItem2(cityDestination));
                    }
                    // Both lists grow in the same step, which keeps destination and city indices
                    // aligned; for example, destination A with two cities and destination B with
                    // none give second [A] and third [[A1, A2]].
                    if (countrySelectableItems.size() > 0) {
                        continentThirdColumnItems.add(countrySelectableItems);
                        continentSecondColumnItems.add(new DestinationItem2(level1Destination));
                    }
                }
                // The two per-continent lists always have equal size, so a continent with no kept
                // destination is dropped from all three columns together.
                if (continentThirdColumnItems.size() > 0) {
                    thirdColumnItems.add(continentThirdColumnItems);
                }
                if (continentSecondColumnItems.size() > 0) {
                    secondColumnItems.add(continentSecondColumnItems);
                    firstColumnItems.add(new ContinentItem(continentDestinations.continent));
                }

            }
            hierarchy = new CityHierarchy(firstColumnItems, secondColumnItems, thirdColumnItems);
        }
        return hierarchy;
    }
}
