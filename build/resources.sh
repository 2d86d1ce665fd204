#!/usr/bin/env bash
# Build step run by Maven (generate-sources), after the AARs are copied into target/aar-files:
# 0. unpacks each AAR into target/aar/<artifactId>;
# 1. puts each AAR's classes on the class path (unpacked into target/classes);
# 2. links the app's res/ first, then each AAR's res/, with Debian's aapt, giving R for the app and
#    for every library package (target/generated-sources/r) and the resource package target/resources.ap_;
# 3. tells Robolectric where that package and the manifest are (test_config.properties).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

for f in "$t"/aar-files/*.aar; do        # unpack each AAR once
  d="$t/aar/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
done

res_args=(-S "$root/src/main/res")
packages=()
for d in "$t"/aar/*/; do
  name=$(basename "$d")
  case "$name" in monitor|espresso-idling-resource) continue ;; esac   # test-only AARs
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.unpacked" -o "$d/classes.jar" -nt "$d/.unpacked" ]; then
    unzip -qo "$d/classes.jar" -d "$t/classes"
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.pro.lindasynchrony
PROPS
