/*
 * Empty listener type; ResultCallback and ProgressCallback cast it to UploadService.
 */
package app.upload.impl;

public interface ServiceBridge {

}
