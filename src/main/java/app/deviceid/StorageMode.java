package app.deviceid;

import R2.s6;

/**
 * Order matters: values() returns these in declaration order for $ENTRIES.
 */
public enum StorageMode {
   APP_SPECIFIC_STORAGE,
   LEGACY_EXTERNAL_STORAGE,
   SCOPED_STORAGE,
   MEDIA_STORE,
   DOCUMENT_PROVIDER;

   private static final Y4.a_2 $ENTRIES = s6.a(values());
}
