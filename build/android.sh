#!/bin/bash
# The Android part of the Maven build (generate-sources), run from the project root:
#  - copies src/main/java, less the files named in sources-left-out.txt, to target/main-src;
#  - puts the classes of every unpacked AAR (target/aar, target/aar-test) on the class path;
#  - compiles src/main/res with each AAR's res through Debian's aapt into R and resources.ap_;
#  - writes BuildConfig and the test_config.properties that Robolectric reads.
# Argument: the server URL that BuildConfig.SERVER_URL_ARRAY names.
set -e
SERVER_URL="${1:-http://localhost:8089/}"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/android

# 1. The sources that compile.
rm -rf $T/main-src && mkdir -p $T/main-src
grep -v "^\s*#" "${LEFT_OUT:-sources-left-out.txt}" | sed '/^\s*$/d' | sort > $T/left-out.txt
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | comm -23 - $T/left-out.txt > $T/compiled.txt
(cd src/main/java && xargs -r -a ../../../$T/compiled.txt cp --parents -t ../../../$T/main-src)

# 2. AAR classes (Maven copied the AARs to target/aar and target/aar-test).
extract() { # folder of AARs, classes folder
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=${a%.aar}
    [ -d "$d" ] && continue
    unzip -qo "$a" -d "$d"
    mkdir -p "$2"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
extract $T/aar $T/classes
extract $T/aar-test $T/test-classes

# 3. Resources: aapt 10 reads AndroidX res only after three rewrites, made on copies.
RES_ARGS=() PACKAGES=()
for d in $T/aar/*/; do
  d=${d%/}
  n=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  r=$T/aar-res/$n
  if [ ! -d "$r" ]; then
    mkdir -p $T/aar-res && cp -r "$d/res" "$r"
    find "$r" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[a-z|]+" name="(android:[A-Za-z]+)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
    find "$r" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  RES_ARGS+=(-S "$r")
  PACKAGES+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf $GEN && mkdir -p $GEN
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
# aapt 10 knows no navigation folder: the graphs go in as xml resources, and R.navigation names them.
RES=src/main/res NAV=$(ls src/main/res/navigation 2>/dev/null | sed 's/\.xml$//')
if [ -n "$NAV" ]; then
  RES=$T/main-res && rm -rf $RES && cp -r src/main/res $RES
  mkdir -p $RES/xml && mv $RES/navigation/*.xml $RES/xml/ && rmdir $RES/navigation
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $RES "${RES_ARGS[@]}" \
  --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" -I $FRAMEWORK "${ASSETS[@]}" \
  -J $GEN -F $T/resources.ap_
if [ -n "$NAV" ]; then
  R=$GEN/com/welratec/manager/R.java
  LINES=$(for n in $NAV; do sed -n '/class xml /,/^    }/p' $R | grep -E "int $n="; done)
  sed -i '$d' $R && printf '    public static final class navigation {\n%s\n    }\n}\n' "$LINES" >> $R
fi

# 4. BuildConfig.
mkdir -p $GEN/com/welratec/manager
cat > $GEN/com/welratec/manager/BuildConfig.java <<EOF
package com.welratec.manager;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.welratec.manager";
  public static final String[] SERVER_URL_ARRAY = {"$SERVER_URL"};
}
EOF

# 5. Robolectric's view of the app, as the Android build writes it.
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.welratec.manager
EOF
