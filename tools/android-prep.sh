#!/usr/bin/env bash
# Puts the Android libraries on Maven's class path and compiles the resources:
# unzips each AAR copied by maven-dependency-plugin, makes its res/ readable by Debian's aapt (v1),
# extracts its classes into target/classes (test AARs into target/test-classes), and runs aapt on
# the app's manifest and res/ with every library's res/, writing R for the app and each library
# package and the resources apk Robolectric reads. Facts: ../shared/build-facts.md.
set -euo pipefail
base="$1"
target="$base/target"

unpack() { # $1 aar folder, $2 unpack folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local dir="$2/$(basename "$aar" .aar)"
    if [ ! -e "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      sanitize "$dir"
      touch "$dir/.unpacked"
    fi
  done
  true
}

sanitize() { # aapt2-only syntax that aapt1 rejects, in a library's res/ only
  local res="$1/res"
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name=#<item type="id" name=#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find "$res" -name '*.xml' -not -path '*/values*/*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  true
}

extract_classes() { # $1 unpack folder, $2 class output folder
  mkdir -p "$2"
  for dir in "$1"/*/; do
    case "$dir" in
      */io.github.scwang90.*) # built against the old support library: jetified as Gradle's build does
        java -cp "$target/build-tools/asm-9.7.jar:$target/build-tools/asm-commons-9.7.jar" \
          "$base/tools/Jetify.java" "$dir/classes.jar" "$2"
        continue ;;
    esac
    [ -e "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for j in "$dir"/libs/*.jar; do
      [ -e "$j" ] && unzip -q -o "$j" -d "$2"
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF" "$2/module-info.class"
  true
}

unpack "$target/aar-files/main" "$target/aars"
unpack "$target/aar-files/test" "$target/aars-test"
extract_classes "$target/aars" "$target/classes"
extract_classes "$target/aars-test" "$target/test-classes"

bash "$base/tools/aapt-res.sh" "$base" "$target/res-pinned" "$target/generated-sources/r" "$target/resources.ap_"
