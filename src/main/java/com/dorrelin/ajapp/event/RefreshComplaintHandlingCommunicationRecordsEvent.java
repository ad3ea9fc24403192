/*
 * An empty class, so its type by itself serves as the signal.
 */
package com.dorrelin.ajapp.event;

public class RefreshComplaintHandlingCommunicationRecordsEvent {
}
