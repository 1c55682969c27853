#!/bin/sh
# Run by every module in generate-sources: unpacks the AAR dependencies, puts their classes on the
# class path and, for an app module, runs aapt over its resources (and the AARs').
# Usage: prepare.sh <manifest package|none> [lib]   lib = add the shared library's resources.
set -e
t=target
rm -rf $t/aar; mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
for f in $t/aar-test-files/*.aar; do
  n=$(basename $f .aar); d=$t/aar/$n; mkdir -p $d; unzip -q -o $f -d $d
  out=$t/test-classes; [ -f $t/aar-files/$n.aar ] && out=$t/classes
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $out
  [ -f $t/aar-files/$n.aar ] || rm -rf $d
done
[ "$1" = none ] && exit 0
res=""; pk=""
for d in $t/aar/*; do
  [ -d $d/res ] && res="$res -S $d/res"
  [ -s $d/R.txt ] && pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
if [ "$2" = lib ]; then res="-S ../004_iflytek/src/lib/res $res"; pk="$pk:com.example.pluginsharelib"; fi
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  --extra-packages ${pk#:} -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$1" > $t/test-classes/com/android/tools/test_config.properties
