/*
 * Builds the data and row views for a two-level country picker in an expandable list. A static
 * block runs once when the class loads and fills shared static tables; after that, the adapter
 * methods only read them. addCountry files each item into a per-letter list, records the letter in
 * the group order and indexes the item's name by its code for the static getNameByCode lookup.
 * Child lookups go from group position to letter through the ordered letters list, then from child
 * position into that letter's list. The group keyed by hotKey is placed ahead of the
 * alphabetically sorted letters, and row views are recycled and filled from the same lookups.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.pig.travel.util.ListUtils;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Each instance holds only a Context for inflating rows. All country data is static, so every
 * adapter created shows the same groups, and any change to the tables would be seen by all of
 * them.
 */
public final class CountryAdapter extends BaseExpandableListAdapter {
    /**
     * Reads the name that addCountry stored for this code, and an unknown code gives null from the
     * map. Calling this before any adapter exists still works, because touching the class runs the
     * static block first. When several items share a code, the one added last decides the stored
     * name.
     */
    public static String getNameByCode(String code) {
        return nameByCode.get(code);
    }

    @Override
    public int getGroupCount() {
        // There is one group per distinct letter, including the hot group at index 0.
        return letters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Resolves the position to its letter, then counts that letter's list. addCountry records
        // a letter in letters and its list in countriesByLetter together, so every group position
        // has a list behind it.
        return ListUtils.size(countriesByLetter.get(getLetter(groupPosition)));
    }

    /**
     * Group positions index straight into the ordered letters list, so position 0 is the hot
     * group. A position outside 0 to getGroupCount()-1 makes the ArrayList throw
     * IndexOutOfBoundsException.
     */
    public Character getLetter(int position) {
        return letters.get(position);
    }

    /**
     * Does a two-step lookup: the group position gives the letter, then childPosition indexes that
     * letter's list. Rows keep the order of the addCountry calls, because the per-letter lists are
     * never sorted by name.
     */
    public com.android.pig.travel.module.CountryCodeItem getCountry(int groupPosition, int childPosition) {
        return ListUtils.getItem(countriesByLetter.get(getLetter(groupPosition)), childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the same item as getCountry, typed as Object for the list framework.
        return getCountry(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is the letter key, and for the top group that is hotKey.
        return getLetter(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the position times 100, so position 3 gives 300. They follow the position,
        // not the letter behind it.
        return 100 * groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The Character is unboxed and widened to int before the addition, so the id is the
        // letter's char code plus the child index. For example, group 'B' (66) with child 2 gives
        // 68.
        return getLetter(groupPosition) + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Reports ids as unstable. The ids above come from positions and letters, not from the
        // items themselves.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list passes one in, and only inflates a fresh row
        // otherwise. The row is inflated with no parent, so it is not attached to the list here.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.select_country_group, null);
        }
        // The title view is found through an id from the design support library's R class, so the
        // group layout must contain a view with that id or the cast and setText fail.
        TextView textView = (TextView) convertView.findViewById(android.support.design.R.id.title);
        // The hot group shows a fixed heading instead of its key character. Every other group
        // shows its single letter, turned into text by string concatenation.
        if (getLetter(groupPosition).equals(hotKey))
            textView.setText("热门国家/地区");
        else
            textView.setText(getLetter(groupPosition) + "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same recycling rule as the group rows, but it uses the child layout.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.select_country_select, null);
        }
        // The child layout must also carry a view with the design library's title id, since the
        // name is written there.
        TextView textView = (TextView) convertView.findViewById(android.support.design.R.id.title);
        // getCountry is resolved once for the name and again for the code. Both calls walk the
        // same letter and index, so they return the same item.
        textView.setText(getCountry(groupPosition, childPosition).getName());

        // The code goes into a separate view identified by the app's own country_code id.
        TextView codeView = (TextView) convertView.findViewById(R.id.country_code);
        codeView.setText(getCountry(groupPosition, childPosition).getCode());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every country row can be selected. There are no disabled entries.
        return true;
    }

    /**
     * Maps each letter, including hotKey, to its countries in insertion order. addCountry is the
     * only method here that writes to it.
     */
    private static Map<Character, List<com.android.pig.travel.module.CountryCodeItem>> countriesByLetter = new ArrayMap();
    /**
     * Holds the group order. Letters are kept in first-seen order until the static block sorts
     * them, and hotKey is then inserted at index 0. getLetter and every position lookup depend on
     * this order.
     */
    private static List<Character> letters = new ArrayList<>();
    // Group key of the "hot countries" section, always kept at the top of the list
    private static Character hotKey = 'r';
    /**
     * Maps each item's code to its display name. A repeated code keeps only the last name put, so
     * later entries override earlier ones.
     */
    private static Map<String, String> nameByCode = new ArrayMap();

    static {
        // The order of these calls sets the order of countries inside each letter group, because
        // addCountry only appends. A country listed here may also be added again to the hot group
        // below as a separate item.
        addCountry(new com.android.pig.travel.module.CountryCodeItem("中国", "86", "222", 'Z'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("香港（中国）", "852", "10607", 'X'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("台湾（中国）", "886", "10634", 'T'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("澳门（中国）", "853", "10635", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("哥斯达黎加", "506", "103", 'G'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("美国", "1", "104", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("墨西哥", "52", "105", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("巴拿马", "507", "106", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("危地马拉", "502", "107", 'W'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("古巴", "53", "108", 'G'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("伯利兹", "501", "109", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("牙买加", "1876", "110", 'Y'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("萨尔瓦多", "503", "111", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("海地", "509", "112", 'H'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("洪都拉斯", "504", "113", 'H'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("巴哈马", "1242", "114", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("哥伦比亚", "57", "115", 'G'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("玻利维亚", "591", "116", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("委内瑞拉", "58", "117", 'W'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("智利", "56", "118", 'Z'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("厄瓜多尔", "593", "119", 'E'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("阿根廷", "54", "120", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("巴西", "55", "123", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("乌拉圭", "598", "124", 'W'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("冰岛", "354", "125", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("爱尔兰", "353", "126", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("丹麦", "45", "127", 'D'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("法国", "33", "128", 'F'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("挪威", "47", "129", 'N'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("西班牙", "34", "130", 'X'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("瑞典", "46", "131", 'R'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("葡萄牙", "351", "132", 'P'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("芬兰", "358", "133", 'F'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("意大利", "39", "134", 'Y'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("爱沙尼亚", "372", "135", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("圣马力诺", "378", "138", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("俄罗斯", "7", "139", 'E'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("马耳他", "356", "140", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("白俄罗斯", "375", "141", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("乌克兰", "380", "142", 'W'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("斯洛文尼亚", "386", "143", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("波兰", "48", "144", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("捷克", "420", "146", 'J'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("罗马尼亚", "40", "147", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("匈牙利", "36", "148", 'X'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("德国", "49", "151", 'D'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("瑞士", "41", "152", 'R'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("巴林", "973", "153", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("韩国", "82", "154", 'H'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("黎巴嫩", "961", "155", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("泰国", "66", "157", 'T'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("巴基斯坦", "92", "158", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("不丹", "975", "160", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("阿塞拜疆", "994", "162", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("菲律宾", "63", "164", 'F'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("柬埔寨", "855", "165", 'J'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("卡塔尔", "974", "166", 'K'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("马尔代夫", "960", "168", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("马来西亚", "60", "169", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("沙特阿拉伯", "966", "171", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("塞浦路斯", "357", "172", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("文莱", "673", "173", 'W'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("老挝", "856", "174", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("日本", "81", "175", 'R'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("土库曼斯坦", "993", "176", 'T'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("土耳其", "90", "177", 'T'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("哈萨克斯坦", "7", "178", 'H'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("塔吉克斯坦", "992", "180", 'T'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("格鲁吉亚", "995", "181", 'G'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("科威特", "965", "182", 'K'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("叙利亚", "963", "183", 'X'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("印度", "91", "184", 'Y'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("阿尔及利亚", "213", "185", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("安哥拉", "244", "186", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("贝宁", "229", "187", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("博茨瓦纳", "267", "188", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("布隆迪", "257", "189", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("喀麦隆", "237", "190", 'K'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("乍得", "235", "192", 'Z'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("埃及", "20", "194", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("埃塞俄比亚", "251", "196", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("加蓬", "241", "197", 'J'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("冈比亚", "220", "198", 'G'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("加纳", "233", "199", 'J'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("几内亚", "224", "200", 'J'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("肯尼亚", "254", "201", 'K'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("利比亚", "218", "202", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("马达加斯加", "261", "203", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("毛里求斯", "230", "204", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("莫桑比克", "258", "206", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("尼日利亚", "234", "207", 'N'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("塞内加尔", "221", "209", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("索马里", "252", "210", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("南非", "27", "211", 'N'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("苏丹", "249", "212", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("坦桑尼亚", "255", "213", 'T'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("多哥", "228", "214", 'D'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("突尼斯", "216", "215", 'T'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("赞比亚", "260", "216", 'Z'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("津巴布韦", "263", "217", 'J'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("澳大利亚", "61", "218", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("新西兰", "64", "219", 'X'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("瑙鲁", "674", "221", 'N'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("伊朗", "98", "224", 'Y'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("摩纳哥", "377", "226", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("以色列", "972", "227", 'Y'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("比利时", "32", "229", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("荷兰", "31", "234", 'H'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("越南", "84", "235", 'Y'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("塞舌尔", "248", "236", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("新加坡", "65", "239", 'X'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("尼加拉瓜", "505", "102", 'N'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("秘鲁", "51", "121", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("巴拉圭", "595", "122", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("梵蒂冈", "379", "136", 'F'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("克罗地亚", "385", "145", 'K'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("英国", "44", "149", 'Y'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("尼泊尔", "977", "156", 'N'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("阿联酋", "971", "159", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("阿曼", "968", "161", 'A'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("朝鲜", "850", "163", 'C'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("吉尔吉斯斯坦", "996", "167", 'J'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("蒙古", "976", "170", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("巴勒斯坦", "970", "179", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("中非", "236", "191", 'Z'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("刚果共和国", "242", "193", 'G'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("赤道几内亚", "240", "195", 'C'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("摩洛哥", "212", "205", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("卢旺达", "250", "208", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("帕劳", "680", "220", 'P'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("纳米比亚", "264", "225", 'N'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("留尼旺", "262", "237", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("塞班", "1670", "240", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("加拿大", "1", "101", 'J'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("保加利亚", "359", "254", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("缅甸", "95", "253", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("斯里兰卡", "94", "243", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("也门", "967", "0", 'Y'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("西萨摩亚", "685", "0", 'X'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("瓦利斯和富图纳群岛", "681", "0", 'W'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("瓦努阿图", "678", "0", 'W'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("乌兹别克斯坦", "998", "0", 'W'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("乌干达", "256", "0", 'W'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("美属维尔京群岛", "1340", "0", 'W'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("图瓦卢", "688", "0", 'T'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("特立尼达和多巴哥", "1868", "0", 'T'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("汤加", "676", "0", 'T'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("斯威士兰", "268", "0", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("苏里南", "597", "0", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("圣赫勒拿", "290", "0", 'S'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("留尼汪岛", "262", "237", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("波多黎各", "1787", "0", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("巴布亚新几内亚", "675", "0", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("尼日尔", "227", "0", 'N'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("黑山", "382", "0", 'H'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("摩尔多瓦", "373", "0", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("密克罗尼西亚", "691", "0", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("毛里塔尼亚", "222", "0", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("毛绍尔群岛", "692", "0", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("马里", "223", "0", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("马拉维", "265", "0", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("马其顿", "389", "0", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("卢森堡", "352", "257", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("立陶宛", "370", "0", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("列支敦士登", "423", "0", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("利比里亚", "231", "0", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("莱索托", "266", "0", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("拉脱维亚", "371", "137", 'L'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("基里巴斯", "686", "0", 'J'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("约旦", "962", "256", 'Y'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("科特迪瓦", "225", "0", 'K'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("伊拉克", "964", "0", 'Y'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("印度尼西亚", "62", "252", 'Y'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("圭亚那", "592", "0", 'G'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("几内亚比绍", "245", "0", 'J'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("关岛", "1671", "0", 'G'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("瓜德罗普", "590", "0", 'G'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("格陵兰岛", "299", "0", 'G'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("希腊", "30", "246", 'X'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("直布罗陀", "350", "0", 'Z'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("法属圭亚那", "594", "0", 'F'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("斐济", "679", "244", 'F'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("福克兰群岛", "500", "0", 'F'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("法罗群岛", "298", "0", 'F'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("厄立特里亚", "291", "0", 'E'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("东帝汶", "670", "0", 'D'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("多米尼加", "1809", "0", 'D'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("多米尼克", "1767", "0", 'D'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("吉布提", "253", "0", 'J'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("迪戈加西亚", "246", "0", 'D'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("库克群岛", "682", "0", 'K'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("开曼群岛", "1345", "0", 'K'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("佛得角", "238", "0", 'F'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("布基纳法索", "226", "0", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("英属维京群岛", "1284", "0", 'W'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("波黑", "387", "0", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("百慕大", "1441", "0", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("巴巴多斯", "1246", "0", 'B'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("孟加拉国", "880", "0", 'M'));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("奥地利", "43", "0", 'A'));

        // Sorts by char value, so the uppercase group letters end up in A-to-Z order. No hotKey
        // item has been added yet, so the hot group is not part of this sort. Any regular letter
        // first added after this line would be appended unsorted, so regular entries belong above
        // it.
        Collections.sort(letters);

        // Hot countries are added after sorting so their group stays first
        addCountry(new com.android.pig.travel.module.CountryCodeItem("中国", "86", "222", hotKey));
        // Each hot item is a new object that repeats an existing country. The country therefore
        // shows both in the hot group and under its own letter.
        addCountry(new com.android.pig.travel.module.CountryCodeItem("台湾（中国）", "886", "10634", hotKey));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("日本", "81", "175", hotKey));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("澳大利亚", "61", "218", hotKey));
        addCountry(new com.android.pig.travel.module.CountryCodeItem("英国", "44", "149", hotKey));
        // Within the hot group, rows appear in the order of these six calls, because that list is
        // never sorted.
        addCountry(new com.android.pig.travel.module.CountryCodeItem("美国", "1", "104", hotKey));

    }

    /**
     * Creates a letter's list on first use and records the letter in the group order, putting
     * hotKey at the front and any other letter at the end. The item is then appended and the list
     * stored in the map, which re-stores the same object when the list already existed. Finally
     * the name is indexed by code, replacing any earlier name for that code.
     */
    private static void addCountry(com.android.pig.travel.module.CountryCodeItem countryCodeItem) {
        List<com.android.pig.travel.module.CountryCodeItem> countries = countriesByLetter.get(countryCodeItem.getLetter());
        if (null == countries) {
            countries = new ArrayList();
            // The letter is compared with equals because getLetter yields a boxed object here.
            // Only a first-seen hotKey goes to index 0, which shifts every other group down by
            // one.
            if (countryCodeItem.getLetter().equals(hotKey))
                letters.add(0, countryCodeItem.getLetter());
            else
                letters.add(countryCodeItem.getLetter());
        }
        countries.add(countryCodeItem);
        countriesByLetter.put(countryCodeItem.getLetter(), countries);
        // This runs for hot-group copies too. Their names are written again for their codes, so
        // the last call for a code decides what getNameByCode returns.
        nameByCode.put(countryCodeItem.getCode(), countryCodeItem.getName());
    }

    /**
     * The context given here is used only to inflate row layouts in getGroupView and getChildView.
     */
    public CountryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stays null until the constructor assigns it. It is the only per-instance state in the
     * adapter.
     */
    private Context context = null;
}
