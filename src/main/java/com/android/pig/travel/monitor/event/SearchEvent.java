/*
 * Empty marker event posted fresh by EventPublisher.postSearch.
 */
package com.android.pig.travel.monitor.event;

public class SearchEvent {
}
