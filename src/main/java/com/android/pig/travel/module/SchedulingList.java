package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.Scheduling;

import java.io.Serializable;
import java.util.List;

/**
 * 对 Scheduling List 的封装处理，该类相对于 List 的优势在于其实现了 Serializable 接口
 * @see DestinationList2
 * 
 */
public class SchedulingList implements Serializable {
    /**
     * Holds the caller's list as given. Writing this object works only if the list and each
     * Scheduling can be serialized.
     */
    private List<Scheduling> schedulings;

    public SchedulingList(List<Scheduling> schedulings) {
        this.schedulings = schedulings;
    }

    public List<Scheduling> getSchedulings() {
        return schedulings;
    }
}
