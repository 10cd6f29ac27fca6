/*
 * Supplies one of several fixed capability values, chosen by kind. The values include preset
 * markers, audio mime type lists and per-category video codec profile tables. Other kinds give
 * camera stream combination lists, a build brand check, and a set of backported fix ids read from
 * a system property. The kind is fixed at construction, and the BackportedFixesKey constructor
 * always selects 13. Each call to get builds a new value, because this class keeps no state
 * besides kind.
 */
package unnamed;

import android.os.Build;

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

public final class MediaCapabilities implements ValueSupplier {
  /**
   * Selects the branch of get; values without their own case, such as negatives or 14 and above,
   * fall to the default PresetValue(3).
   */
  public final int kind;

  /**
   * Fixes kind at 13, the backported fix id branch, whatever key is passed.
   */
  public MediaCapabilities(BackportedFixesKey key) {
    this.kind = 13;
  }

  @Override
  public final Object get() {
    // PRIV surface format used by the stream combination branches 8 and 9.
    SurfaceFormat priv = SurfaceFormat.PRIV;
    // Scan position used only by case 13, starting at bit 0.
    int bit = 0;
    switch (kind) {
      case 0: {
        LazyValue quirkState = BackportedFixQuirk.a;
        return new DeviceQuirk();
      }
      case 1:
        return new DefaultSettings();
      case 2:
        return new PresetValue(0);
      case 3: {
        String primaryType = CodecProfiles.primaryVideoType;
        // Builds one profile table per media category. Each table maps group key 0 to the primary
        // video profile group and, where present, key 1 to the secondary group. Each group map is
        // handed to a ProfileRegistrar with a list of mime types and a profile list.
        LinkedHashMap fullTable = new LinkedHashMap<>();
        Integer primaryKey = 0;
        // The table was just created, so this lookup always misses and a new group map goes in
        // under key 0.
        Object fullPrimary = fullTable.get(primaryKey);
        if (fullPrimary == null) {
          fullPrimary = new LinkedHashMap<>();
          fullTable.put(primaryKey, fullPrimary);
        }
        Map fullPrimaryMap = (Map) fullPrimary;
        new ProfileRegistrar(0, fullPrimaryMap)
            .register(ArrayHelpers.asList(new String[]{"video/avc", "video/mp4v-es", "video/3gpp",
                    CodecProfiles.primaryVideoType, CodecProfiles.extraVideoType,
                    CodecProfiles.alternateVideoType, CodecProfiles.fallbackVideoType}),
                (List) CodecProfiles.primaryProfiles.getValue());
        // Only the full and extended tables get group 1; full registers VP8 and the secondary
        // video type there.
        Integer secondaryKey = 1;
        Object fullSecondary = fullTable.get(secondaryKey);
        if (fullSecondary == null) {
          fullSecondary = new LinkedHashMap<>();
          fullTable.put(secondaryKey, fullSecondary);
        }
        Map fullSecondaryMap = (Map) fullSecondary;
        new ProfileRegistrar(1, fullSecondaryMap)
            .register(ArrayHelpers.asList(new String[]{"video/x-vnd.on2.vp8", CodecProfiles.secondaryVideoType}),
                (List) CodecProfiles.secondaryProfiles.getValue());
        ProfileTable fullProfiles = new ProfileTable(fullTable);
        KeyedValue fullEntry = new KeyedValue(MediaCategory.full, fullProfiles);

        // Basic has only group 0, with three of the primary types.
        LinkedHashMap basicTable = new LinkedHashMap<>();
        Object basicPrimary = basicTable.get(primaryKey);
        if (basicPrimary == null) {
          basicPrimary = new LinkedHashMap<>();
          basicTable.put(primaryKey, basicPrimary);
        }
        Map basicPrimaryMap = (Map) basicPrimary;
        new ProfileRegistrar(0, basicPrimaryMap)
            .register(ArrayHelpers.asList(new String[]{CodecProfiles.primaryVideoType,
                    CodecProfiles.alternateVideoType, CodecProfiles.fallbackVideoType}),
                (List) CodecProfiles.primaryProfiles.getValue());
        ProfileTable basicProfiles = new ProfileTable(basicTable);
        KeyedValue basicEntry = new KeyedValue(MediaCategory.basic, basicProfiles);

        // Extended uses the same group 0 types as basic, plus group 1 holding only the secondary
        // type.
        LinkedHashMap extendedTable = new LinkedHashMap<>();
        Object extendedPrimary = extendedTable.get(primaryKey);
        if (extendedPrimary == null) {
          extendedPrimary = new LinkedHashMap<>();
          extendedTable.put(primaryKey, extendedPrimary);
        }
        Map extendedPrimaryMap = (Map) extendedPrimary;
        new ProfileRegistrar(0, extendedPrimaryMap)
            .register(ArrayHelpers.asList(new String[]{CodecProfiles.primaryVideoType,
                    CodecProfiles.alternateVideoType, CodecProfiles.fallbackVideoType}),
                (List) CodecProfiles.primaryProfiles.getValue());
        Integer extendedSecondaryKey = 1;
        Object extendedSecondary = extendedTable.get(extendedSecondaryKey);
        if (extendedSecondary == null) {
          extendedSecondary = new LinkedHashMap<>();
          extendedTable.put(extendedSecondaryKey, extendedSecondary);
        }
        Map extendedSecondaryMap = (Map) extendedSecondary;
        ProfileRegistrar extendedSecondaryRegistrar = new ProfileRegistrar(1, extendedSecondaryMap);
        String secondaryType = CodecProfiles.secondaryVideoType;
        // A null secondary type gives an empty type list rather than a list holding null.
        extendedSecondaryRegistrar.register(
            secondaryType != null ? CollectionHelpers.listOfOne(secondaryType) : EmptyList.INSTANCE,
            (List) CodecProfiles.secondaryProfiles.getValue());
        ProfileTable extendedProfiles = new ProfileTable(extendedTable);
        KeyedValue extendedEntry = new KeyedValue(MediaCategory.extended, extendedProfiles);

        // Minimal has only group 0, with just two types.
        LinkedHashMap minimalTable = new LinkedHashMap<>();
        Object minimalPrimary = minimalTable.get(primaryKey);
        if (minimalPrimary == null) {
          minimalPrimary = new LinkedHashMap<>();
          minimalTable.put(primaryKey, minimalPrimary);
        }
        Map minimalPrimaryMap = (Map) minimalPrimary;
        new ProfileRegistrar(0, minimalPrimaryMap)
            .register(ArrayHelpers.asList(new String[]{CodecProfiles.primaryVideoType, CodecProfiles.alternateVideoType}),
                (List) CodecProfiles.primaryProfiles.getValue());
        // Six category entries; standard and fallback each get their own defaultTable result
        // instead of sharing one.
        KeyedValue[] entries = new KeyedValue[6];
        entries[0] = fullEntry;
        entries[1] = basicEntry;
        entries[2] = extendedEntry;
        ProfileTable minimalProfiles = new ProfileTable(minimalTable);
        entries[3] = new KeyedValue(MediaCategory.minimal, minimalProfiles);
        ProfileTable standardProfiles = CodecProfiles.defaultTable();
        entries[4] = new KeyedValue(MediaCategory.standard, standardProfiles);
        ProfileTable fallbackProfiles = CodecProfiles.defaultTable();
        entries[5] = new KeyedValue(MediaCategory.fallback, fallbackProfiles);
        return MapHelpers.mapOf(entries);
      }
      case 4:
        // Audio types for this kind: AAC, AMR narrowband and AMR wideband.
        return ArrayHelpers.asList(new String[]{"audio/mp4a-latm", "audio/3gpp", "audio/amr-wb"});
      case 5:
        return ArrayHelpers.asList(new String[]{"audio/vorbis", CodecProfiles.secondaryAudioType});
      case 6:
        return new PresetValue(1);
      // Kinds 6 and 7 both build PresetValue(1).
      case 7:
        return new PresetValue(1);
      // Starts with single PRIV streams at 1080p and 720p, then appends helper-built combinations
      // for pairs of sizes. The first size is 1080p, 720p or a 4:3 size, and the second ranges
      // from maximum down to 1080p.
      case 8: {
        LazyValue table = CombinationHelpers.lazyTable;
        ArrayList list = new ArrayList<>();
        SurfaceCombination first = new SurfaceCombination();
        SurfaceSize fullHd = SurfaceSize.S1080P_16_9;
        StreamSpec spec = StreamSpecs.DEFAULT;
        first.addConfig(SurfaceConfigs.create(priv, fullHd, spec));
        list.add(first);
        SurfaceCombination second = new SurfaceCombination();
        SurfaceSize hd = SurfaceSize.S720P_16_9;
        second.addConfig(SurfaceConfigs.create(priv, hd, spec));
        list.add(second);
        SurfaceSize maximum = SurfaceSize.MAXIMUM_16_9;
        // List order follows call order, from 1080p against the maximum size down to the 4:3 pairs
        // at the end.
        list.addAll(CombinationHelpers.combinationsFor(fullHd, maximum));
        SurfaceSize uhd = SurfaceSize.UHD;
        list.addAll(CombinationHelpers.combinationsFor(fullHd, uhd));
        list.addAll(CombinationHelpers.combinationsFor(fullHd, SurfaceSize.S1440P_16_9));
        list.addAll(CombinationHelpers.combinationsFor(fullHd, fullHd));
        list.addAll(CombinationHelpers.combinationsFor(hd, maximum));
        list.addAll(CombinationHelpers.combinationsFor(hd, uhd));
        list.addAll(CombinationHelpers.combinationsFor(hd, fullHd));
        SurfaceSize xVga = SurfaceSize.X_VGA;
        SurfaceSize maximum43 = SurfaceSize.MAXIMUM_4_3;
        list.addAll(CombinationHelpers.combinationsFor(xVga, maximum43));
        list.addAll(CombinationHelpers.combinationsFor(SurfaceSize.S1080P_4_3, maximum43));
        return list;
      }
      // Builds four combinations in order; the second to fourth each pair a 1080p PRIV stream with
      // 1440p PRIV, UHD PRIV or 1080p YUV.
      case 9: {
        ArrayList list = new ArrayList<>();
        SurfaceCombination first = new SurfaceCombination();
        SurfaceSize fullHd = SurfaceSize.S1080P_16_9;
        StreamSpec spec = StreamSpecs.DEFAULT;
        CombinationBuilder.appendConfig(first, SurfaceConfigs.create(priv, fullHd, spec), priv, fullHd, spec);
        SurfaceCombination second = ListHelpers.addAndCreate(list, first);
        second.addConfig(SurfaceConfigs.create(priv, fullHd, spec));
        second.addConfig(SurfaceConfigs.create(priv, SurfaceSize.S1440P_16_9, spec));
        list.add(second);
        SurfaceCombination third = new SurfaceCombination();
        third.addConfig(SurfaceConfigs.create(priv, fullHd, spec));
        third.addConfig(SurfaceConfigs.create(priv, SurfaceSize.UHD, spec));
        list.add(third);
        SurfaceCombination fourth = new SurfaceCombination();
        fourth.addConfig(SurfaceConfigs.create(priv, fullHd, spec));
        CombinationBuilder.appendConfig(fourth, SurfaceConfigs.create(SurfaceFormat.YUV, fullHd, spec), priv, fullHd, spec);
        list.add(fourth);
        return list;
      }
      case 10:
        // True only when Build.BRAND matches the compared literal exactly, case included.
        return Build.BRAND.equals("google");
      case 11:
        return new PresetValue(4);
      case 12:
        return new PresetValue(2);
      // Reads the backported fix alias bit set by reflection on android.os.SystemProperties, with
      // an empty default.
      case 13: {
        String aliasList = "";
        try {
          Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
          Object value = systemPropertiesClass.getMethod("get", String.class, String.class)
              .invoke(systemPropertiesClass, "ro.build.backported_fixes.alias_bitset.long_list", "");
          Objects.requireNonNull(value);
          aliasList = (String) value;
        } catch (Exception ignored) {
          // Property not readable; the empty default is kept.
        }
        // Parses comma-separated longs in order and stops at the first part that fails, keeping
        // earlier values. For example, "5,x,7" yields just [5].
        GrowableList parsed = new GrowableList(10);
        for (String part : StringHelpers.split(aliasList, new char[]{','})) {
          try {
            parsed.add(Long.valueOf(Long.parseLong(part)));
            continue;
          } catch (NumberFormatException ignored) {
          }
          break;
        }
        // The copied values fill words in their listed order, and each long becomes one 64-bit
        // word of the bit set.
        GrowableList sorted = CollectionHelpers.copyOf(parsed);
        long[] words = new long[sorted.count()];
        ListIterator iterator = sorted.listIterator(0);
        int index = 0;
        while (true) {
          GrowableListIterator cursor = (GrowableListIterator) iterator;
          if (!cursor.hasNext()) {
            break;
          }
          words[index] = ((Number) cursor.next()).longValue();
          index++;
        }
        // Bit j of words[i] becomes bit 64*i+j; for example, a single word 5 sets bits 0 and 2,
        // giving ids {0, 2}.
        BitSet bits = BitSet.valueOf(words);
        // size() is the allocated capacity in bits, a multiple of 64, not the number of set bits.
        // It is zero when no nonzero word was parsed, because valueOf drops trailing zero words.
        int size = bits.size();
        if (size != 0) {
          IntSet ids = new IntSet(size);
          // Visits bit 0, then each later set bit through nextSetBit, which returns -1 after the
          // last one and ends the loop. The get check is needed because bit 0 itself may be clear.
          for (; bit >= 0; bit++, bit = bits.nextSetBit(bit)) {
            if (bits.get(bit)) {
              ids.add(bit);
            }
            // Stops before bit++ would overflow past Integer.MAX_VALUE.
            if (bit == Integer.MAX_VALUE) {
              break;
            }
          }
          IntHashTable backing = ids.backing;
          backing.seal();
          // A sealed set with no entries is swapped for the shared IntSet.EMPTY, while no parsed
          // words at all gives EmptySet.INSTANCE.
          return backing.count > 0 ? ids : IntSet.EMPTY;
        }
        return EmptySet.INSTANCE;
      }
      default:
        return new PresetValue(3);
    }
  }

  /**
   * Accepts any int; a kind without its own case gets the default branch.
   */
  public MediaCapabilities(int kind) {
    this.kind = kind;
  }
}
