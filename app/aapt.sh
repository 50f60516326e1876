#!/usr/bin/env bash
# Links src/main/res with the AARs' resources (unpacked by ../libs/unpack.sh) by Debian's aapt against
# Debian's framework-res.apk. Writes R for the app package, for each library package and for every
# package the compiled sources import R from, the linked resources for Robolectric, and
# com/android/tools/test_config.properties, which points Robolectric at them.
set -euo pipefail
root=$(cd "$1" && pwd)
target=$2
aars="$root/libs/target/aar-res"
r="$target/generated-sources/r"
rm -rf "$r" && mkdir -p "$r" "$target/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# Packages that the sources name R in: 'import x.y.R', 'import x.y.R.z' and 'x.y.R.z' in code.
while read -r pkg; do packages+=("$pkg"); done < <(
  grep -rhoE '(import +)?([a-z][a-z0-9_]*\.)+R(\.[a-z]+)?\b' --include='*.kt' --include='*.java' "$target/src" "$root/stubs/android" 2>/dev/null \
    | sed -E 's/^import +//; s/\.R(\.[a-z]+)?$//' | grep -E '^[a-z][a-z0-9_.]*$' | grep -vE '^(com\.clean\.country|android)$' | sort -u)
# Files that name R bare, without importing one, use the R of their own package.
while read -r pkg; do packages+=("$pkg"); done < <(
  grep -rlE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.' --include='*.kt' --include='*.java' "$target/src" "$root/stubs/android" 2>/dev/null \
    | xargs -r grep -LE '^import +[a-z][a-z0-9_.]*\.R;?$' \
    | xargs -r grep -hoE '^package +[a-z][a-z0-9_.]*' | sed -E 's/^package +//' | grep -vE '^(com\.clean\.country|android)$' | sort -u)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$r" --custom-package com.clean.country --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.clean.country
PROPS
