#!/bin/bash
# Unpacks the support library's AARs, puts their classes on the class path and makes R with Debian's aapt.
# Usage: android-res.sh <target dir> <framework-res.apk>
set -e
T=$1
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=""
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
# the map library's own assets, packed beside the app's as an Android build packs a library's
[ -d "$T/map2d/assets" ] && ASSETS="$ASSETS -A $T/map2d/assets"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  if [ ! -d "$T/aar/$n" ]; then mkdir -p "$T/aar/$n"; (cd "$T/aar/$n" && jar xf "$f"); fi
  if [ -f "$T/aar/$n/classes.jar" ]; then (cd "$T/classes" && jar xf "$T/aar/$n/classes.jar"); fi
  if [ -d "$T/aar/$n/res" ]; then RES="$RES -S $T/aar/$n/res"; fi
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res $RES \
  $ASSETS --extra-packages android.support.compat:android.support.v7.recyclerview:android.support.coreui:android.support.fragment:android.support.v4 \
  -I "$2" -F "$T/resources.ap_"
rm -f "$T/generated-sources/r/com/telvatra/app/Manifest.java"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.telvatra.app\n' \
  "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$T/test-classes/com/android/tools/test_config.properties"
