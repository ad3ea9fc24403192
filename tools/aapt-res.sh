#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt: the ids of the first commit's R.java pinned
# through a generated public.xml, the app's res first (first -S wins), then each unpacked library's
# res/ (target/aars), R written for the app and every library package.
# usage: tools/aapt-res.sh BASE PINNED_DIR R_DIR APK
set -euo pipefail
base="$1" pinned="$2" rdir="$3" apk="$4"
rm -rf "$pinned" "$rdir"
mkdir -p "$rdir"
python3 "$base/tools/pin-ids.py" "$base/src/main/java/com/dorrelin/ajapp/R.java" "$base/src/main/res" "$pinned"
args=(package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$pinned" -S "$base/src/main/res")
packages=()
for dir in "$base"/target/aars/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" --extra-packages "$extra" -F "$apk"
