/*
 * Null-tolerant list helpers. A null list counts as empty with size 0, and getItem returns null
 * for a null list or an out-of-range position, such as index 3 of a 3-element list.
 */
package com.android.pig.travel.util;

import java.util.List;

public class ListUtils {

  /**
   * 返回列表的元素数量。
   */
  public static int size(List list){
    return (list == null ? 0 : list.size());
  }

  /**
   * 列表是否为空。
   */
  public static boolean isEmpty(List list){
    return (list == null || list.size() == 0);
  }

  /**
   * 返回列表的指定位置的对象。
   *
   * @param position 指定位置
   */
  public static <T> T getItem(List<T> list, int position){
    return (position < 0 || position >= size(list)) ? null : list.get(position);
  }
}
