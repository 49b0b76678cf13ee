#!/usr/bin/env bash
# Makes R and the packaged resources from src/main/res and the support library AARs with Debian's aapt,
# and puts the AARs' classes on the class path (target/classes). Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar" "$T/generated-sources/r.new"
mkdir -p "$T/aar" "$T/generated-sources/r.new" "$T/classes/com/android/tools"
RES=()
PKGS=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar)
  unzip -qo "$a" -d "$T/aar/$n"
  case "$n" in
    *monitor-*|*espresso-*) # Robolectric's own AARs (androidx.test): classes for the tests only
      mkdir -p "$T/test-libs"
      { unzip -qo "$T/aar/$n/classes.jar" -d "$T/test-libs" || [ $? = 11 ]; }
      continue;;
  esac
  [ -f "$T/aar/$n/classes.jar" ] && { unzip -qo "$T/aar/$n/classes.jar" -d "$T/classes" || [ $? = 11 ]; }
  if [ -d "$T/aar/$n/res" ] && [ -n "$(ls -A "$T/aar/$n/res")" ]; then
    RES+=(-S "$T/aar/$n/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$n/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PKGS[*]}:com.brivaza.sellerbuyer:com.brivaza.lib")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r.new" -F "$T/resources.ap_" \
  --extra-packages "$EXTRA"
rm -rf "$T/generated-sources/r" && mv "$T/generated-sources/r.new" "$T/generated-sources/r"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.brivaza.buyer
PROPS
