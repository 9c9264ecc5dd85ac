#!/usr/bin/env bash
# Does the Android build's resource step with Debian's aapt (API 29): puts each AAR's classes on the
# class path, fixes what API 29's aapt can't read in AAR resources, and links them with the app's res
# into R.java (the app's package and every AAR's) and the resource APK that Robolectric loads.
# Usage: android-resources.sh BASEDIR TARGET FRAMEWORK_RES_APK
set -euo pipefail
base=$1 target=$2 framework=$3
cd "$target"
unpack() { # AAR folder, classes folder
  if [ -f "$1/classes.jar" ]; then unzip -qo "$1/classes.jar" -d "$2" -x 'META-INF/*' || [ $? = 11 ]
    unzip -qo "$1/classes.jar" 'META-INF/*.kotlin_module' -d "$2" || [ $? = 11 ]; fi # Kotlin finds top-level functions through these
}
for aar in aar/*.aar aar-test/*.aar; do
  dir=${aar%.aar}; [ "$aar" -nt "$dir" ] || continue
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
done
mkdir -p classes test-classes/com/android/tools aar-res generated-sources/r
for aar in aar-test/*.aar; do unpack "${aar%.aar}" test-classes; done
res_args=() packages=()
for file in aar/*.aar; do
  aar=${file%.aar} name=$(basename "${file%.aar}")
  unpack "$aar" classes
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    rm -rf "aar-res/$name" && cp -r "$aar/res" "aar-res/$name"
    # <id name="x"/> and android:lStar (API 31) are newer than API 29's aapt, which also refuses a format on an android: attr.
    find "aar-res/$name" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( )?/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' \
      -e 's# android:lStar="[^"]*"##g' -e '/name="android:lStar"/d' {} +
    res_args+=(-S "aar-res/$name")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com\.dorvivel\.tv$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J generated-sources/r --extra-packages "$extra" -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.dorvivel.tv
PROPS
