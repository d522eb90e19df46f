/*
 * Tracks one task by id and title, with start and end times in milliseconds, a finished flag and a
 * message. Everything except id and title can change after construction. PlayerData restores a
 * task by setting each of these fields after creating it.
 */
package com.baidu.mtjstatsdk.game.data;

public class Task {
    private String id;
    private String title;
    private long startTime;
    private long endTime;
    private boolean finished;
    private String message;

    public Task(String _id, String _title)
    {
        id = _id;
        title = _title;

        // A new task starts now, with an end time of 0, unfinished, and an empty message rather
        // than null.
        startTime = System.currentTimeMillis();
        endTime = 0;
        finished = false;
        message = "";
    }

    public String getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }
    public long getStartTime(){
        return startTime;
    }
    public long getEndTime(){   return endTime; }
    public boolean isFinished(){    return finished; }
    public String getMessage()  {   return message; }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
