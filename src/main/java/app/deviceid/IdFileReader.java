/*
 * Reads an identifier stored in a file and returns its trimmed text, or null when none can be
 * read. It first checks storage access on the manager, then resolves the folder for directoryName,
 * and opens fileName inside it only if that file exists and is readable. Empty content and any
 * Exception both come back as null.
 */
package app.deviceid;

import R2.P5_2;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class IdFileReader extends X4.h_2 implements f5.p_2 {

   public final DeviceIdentifierManager provider;
   public final String directoryName;
   public final String fileName;


   public IdFileReader(DeviceIdentifierManager deviceIdentifierProvider, String directoryName, String fileName, V4.c_2 continuation) {
      super(2, continuation);
      this.provider = deviceIdentifierProvider;
      this.directoryName = directoryName;
      this.fileName = fileName;
   }

   @Override
public V4.c_2 create(Object obj, V4.c_2 continuation) {
      return new IdFileReader(this.provider, this.directoryName, this.fileName, continuation);
   }

@Override
   public Object invoke(Object scope, Object continuation) {
      return ((IdFileReader)create(scope, (V4.c_2) continuation)).invokeSuspend(R4.n_2.a);
   }

   @Override
public Object invokeSuspend(Object obj) {
      P5_2.b(obj);

      try {
         // Without storage access no path is resolved and the result is null.
         if(this.provider.hasStorageAccess()) {
            String directoryPath = this.provider.getFolderPath(this.directoryName);
            // A null folder path means the folder could not be resolved, so no file is opened.
            if(directoryPath != null) {
               File idFile = new File(directoryPath, this.fileName);
               if(idFile.exists() && idFile.canRead()) {
                  // read the stored identifier and strip surrounding whitespace
                  String content = StringsKt.trim(FilesKt.readText(idFile, Charsets.UTF_8)).toString();
                  // A file of only whitespace trims to an empty string and counts as no
                  // identifier: "  abc\n" returns "abc", while "\n" returns null.
                  if(content.length() > 0) {
                     return content;
                  }
               }
            }
         }

         return null;
      } catch (Exception e) {
         return null;
      }
   }
}
