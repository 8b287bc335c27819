/*
 * Keeps a short list of recently visited destinations in RecentVisitTable through a lazily created
 * singleton; addRecentDestination caps it at four entries.
 */
package com.android.pig.travel.manager.destination;

import com.android.pig.travel.db.RecentVisitTable;
import com.obririx.api.business.protobuf.Destination;

import java.util.List;

public class DestinationManager {
    private RecentVisitTable dao = new RecentVisitTable();
    private static DestinationManager instance;

    private DestinationManager() {}

    public static DestinationManager getInstance(){
        if (null == instance){
            synchronized (DestinationManager.class){

                if (null == instance){
                    instance = new DestinationManager();
                }
            }
        }
        return  instance;
    }

    public void saveDestination(Destination destination) {
        if (destination != null){
            dao.insert(destination);
        }
    }

    public void deleteDestination(long id) {
        dao.delete(id);
    }

    public List<Destination> getDestinations() {
        return dao.getAll();
    }

    public int getCount(){
        // Reads the table through getDestinations; a null list counts as zero.
        return getDestinations() == null ? 0 : getDestinations().size();
    }

    public void addRecentDestination(Destination destination) {
        if (destination ==null) return;
        //已有数据
        if (dao.exists(destination.id)){
            return;
        }
        // With four entries stored, the first one returned by getAll is deleted before inserting,
        // so the count never goes above four. Which entry that is depends on the order getAll
        // returns.
        if (getCount() >= 4){
            deleteDestination(getDestinations().get(0).id);
        }
        saveDestination(destination);
    }
}
