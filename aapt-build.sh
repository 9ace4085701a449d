#!/usr/bin/env bash
# Resources + AAR classes for the plain Maven build (Debian's aapt v1).
# Usage: aapt-build.sh <target dir>. Runs after dependency:copy-dependencies (AARs in target/aars, target/test-aars).
set -euo pipefail
T=$1; B=$(cd "$T/.." && pwd)
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN"

res_args=(-S "$B/src/main/res"); pkgs=()
for a in "$T"/aars/*.aar "$T"/test-aars/*.aar; do   # unpack each AAR beside itself
  rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"
done
for d in "$T"/aars/*/; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do     # AAR classes -> target/classes
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 fixes: "@id/x" in layouts -> "@+id/x"; no format on android: attrs; <id name=> -> <item type="id">
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      's/<id name=/<item type="id" name=/g; s/(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g; s/(<attr[^>]*) format="[^"]*"([^>]*name="android:)/\1\2/g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for d in "$T"/test-aars/*/; do
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*' 2>/dev/null || true; fi
done

rm -rf "${GEN:?}"/*
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

# Robolectric's build-system API: where the binary resources and the manifest are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.meltadex.m8
PROPS
