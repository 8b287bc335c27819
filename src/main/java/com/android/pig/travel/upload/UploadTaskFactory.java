/*
 * Builds prepared upload tasks: a numeric type code chooses the UploadTask subclass, the current
 * user's id is passed as its tag, the type is recorded on the task, and prepare() then gives it
 * its key and bucket. The named helpers are shortcuts for fixed codes, and createWithKey builds
 * comment images with an extra filter argument.
 */
package com.android.pig.travel.upload;

import com.android.pig.travel.manager.UserSessionManager;

public class UploadTaskFactory {

    /**
     * Codes 1 to 4 and 6 to 12 map to their own subclasses; 5 and any other code fall to
     * PrivateDefaultUpload while setType still records the code passed in, so create(path, 5)
     * gives a default task typed 5.
     */
    public static UploadTask create(String localPath, int type){
        // The user id goes into UploadTask's second constructor parameter, which its key builders
        // read as tag.
        long userId = UserSessionManager.getInstance().getUserId();
        UploadTask task = null;
        switch (type){
            case 1:
                task = new AvatarUpload(localPath, userId);
                break;
            case 2:
                task = new PrivateFileUpload(localPath, userId);
                break;
            case 3:
                task = new UserBackgroundUploadTask(localPath, userId);
                break;
            case 4:
                task = new ChatFileUpload(localPath, userId);
                break;
            case 6:
                task = new CircleBackgroundUpload(localPath, userId);
                break;
            case 7:
                task = new TeamMemberUpload(localPath, userId);
                break;
            case 8:
                task = new PrivateReadUpload(localPath, userId);
                break;
            case 9:
                task = new CarImageUpload(localPath, userId);
                break;
            case 10:
                task = new JourneyImageUpload(localPath, userId);
                break;
            case 11:
                task = new BusinessLicenseUpload(localPath, userId);
                break;
            case 12:
                task = new ReceiverUploadTask(localPath, userId);
                break;
            default:
                task = new PrivateDefaultUpload(localPath, userId);
                break;
        }
        // Type is set before prepare, and prepare returns the same task with its key built.
        task.setType(type);
        return task.prepare();
    }

    /**
     * Type 1, so the result is an AvatarUpload.
     */
    public static UploadTask createDefault(String localPath){
        return create(localPath, 1);
    }

    public static UploadTask createWithKey(String localPath, String filter) {
        long userId = UserSessionManager.getInstance().getUserId();
        // Bypasses the switch: the filter reaches the CommentImageUpload constructor and the type
        // is always 5.
        UploadTask task = new CommentImageUpload(localPath, userId, filter);
        task.setType(5);
        return task.prepare();
    }

    public static UploadTask createUserBackground(String localPath) {
        return create(localPath, 3);
    }

    public static UploadTask createChatFile(String localPath) {
        return create(localPath, 4);
    }

    public static UploadTask createCircleBackground(String localPath) {
        return create(localPath, 6);
    }

    public static UploadTask createTeamMember(String localPath) {
        return create(localPath, 7);
    }

    public static UploadTask createPrivateRead(String localPath) {
        return create(localPath, 8);
    }
}
