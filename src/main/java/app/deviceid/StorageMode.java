/*
 * Lists five storage modes, with $ENTRIES caching them as a Kotlin enum entries list built from
 * values().
 */
package app.deviceid;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StorageMode {
   APP_SPECIFIC_STORAGE,
   LEGACY_EXTERNAL_STORAGE,
   SCOPED_STORAGE,
   MEDIA_STORE,
   DOCUMENT_PROVIDER;

   private static final EnumEntries<StorageMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
